/*
 * Declares the Retrofit contract for the app's backend: each method maps to one HTTP request and
 * returns an RxJava Observable of a parsed response model. Most calls target a tenant host given
 * as the {domain} path value, send username and password as form or query fields plus an
 * access_tkn header, and add a static Version header. The AEPS group instead uses a fixed host and
 * passes the tenant in a req_domain header. Depending on the annotations, a request is
 * form-encoded, query-string, raw or JSON body, or multipart. The interface holds no state; where
 * parameters default to AppConstants values, those values are read when each call is made.
 */
package app.remote.api

import app.dialogs.AppConstants
import com.v2s.r1v2.aeps.models.AepsRequestModel
import com.v2s.r1v2.aeps.models.AepsResp
import com.v2s.r1v2.aeps.models.EKycOtpValidate
import com.v2s.r1v2.aeps.models.EKycRequest
import com.v2s.r1v2.aeps.models.UserPassword
import com.v2s.r1v2.models.AepsBankResponse
import com.v2s.r1v2.models.AppConfiguration
import com.v2s.r1v2.models.Balance
import com.v2s.r1v2.models.BaseResponse
import com.v2s.r1v2.models.UpiOrderHistoryResponse
import com.v2s.r1v2.models.Dmt
import com.v2s.r1v2.models.Domain
import com.v2s.r1v2.models.EKycStatus
import com.v2s.r1v2.models.FetchedBill
import com.v2s.r1v2.models.GenerateOrderId
import com.v2s.r1v2.models.KycStatus
import com.v2s.r1v2.models.Login
import com.v2s.r1v2.models.PayBillResponse
import com.v2s.r1v2.models.UpiConfig
import com.v2s.r1v2.models.UpiHistory

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit generates the implementation at runtime from these annotations. Because most URLs are
 * absolute, the base URL only matters for processDomain's relative path.
 */
interface ApiService {


    @Headers("Version:V1.1")
    @POST("https://{domain}/Service/App_Service_Security.asmx/App_Configuration")
    fun getAppConfiguration(
        @Path("domain") domain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<AppConfiguration>

    /**
     * Same request shape as getAppConfiguration, but the response is parsed into the generic
     * BaseResponse, so the caller reads the validity result from that wrapper.
     */
    @Headers("Version:V1.1")
    @POST("https://{domain}/Service/App_Service_Security.asmx/APP_Validity")
    fun checkAppValidity(
        @Path("domain") domain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<BaseResponse>

    /**
     * Kotlin evaluates default arguments at each call, so a bare getOperatorList() reads
     * AppConstants' current domain, credentials and token at that moment. Changing AppConstants
     * affects later calls without rebuilding the service. Because this is a GET, the credentials
     * travel in the query string.
     */
    @Headers("Version:V1.1")
    @GET("https://{domain}/Service/app_service_ecomm.asmx/GET_Operator_List")
    fun getOperatorList(
        @Path("domain") domain: String = AppConstants.domain,
        @Query("username") username: String = AppConstants.username,
        @Query("password") password: String = AppConstants.password,
        @Header("access_tkn") accessToken: String = AppConstants.accessToken
    ) : Observable<BaseResponse>

    /**
     * Same defaults and query layout as getOperatorList; only the endpoint differs.
     */
    @Headers("Version:V1.1")
    @GET("https://{domain}/Service/app_service_ecomm.asmx/GET_Service_List")
    fun getServiceList(
        @Path("domain") domain: String = AppConstants.domain,
        @Query("username") username: String = AppConstants.username,
        @Query("password") password: String = AppConstants.password,
        @Header("access_tkn") accessToken: String = AppConstants.accessToken
    ) : Observable<BaseResponse>

    /**
     * operatorId is an Int, and Retrofit writes it with toString, so 7 becomes Operator_ID=7.
     * Unlike the two list calls above, nothing has a default, so every argument must be supplied.
     */
    @Headers("Version:V1.1")
    @GET("https://{domain}/Service/app_service_ecomm.asmx/GET_Operator_Config")
    fun getOperatorConfig(
        @Path("domain") domain: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("Operator_ID") operatorId: Int,
        @Header("access_tkn") accessToken: String
    ) : Observable<BaseResponse>

    /**
     * Only call with a relative path. "Process" resolves against the Retrofit base URL instead of
     * a tenant host, and domain is sent as a form field rather than substituted into the URL.
     */
    @FormUrlEncoded
    @Headers("Version:V1.1")
    @POST("Process")
    fun processDomain(
        @Field("domain") domain: String
    ) : Observable<Domain>


    /**
     * encoded = true inserts domain into the URL unescaped, so a value such as a.test/app keeps
     * its slash, while the default encoding used by the other calls would turn that slash into
     * %2F. No access_tkn header is declared here. verification is an Int sent as decimal text.
     */
    @FormUrlEncoded
    @Headers("Version:V1.1")
    @POST("https://{domain}/Service/App_Service_Security.asmx/Login_APP")
    fun loginApp(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("role") role: String,
        @Field("info") info: String,
        @Field("Verification") verification: Int,
        @Path(encoded = true, value = "domain") domain: String
    ) : Observable<Login>

    @FormUrlEncoded
    @Headers("Version:V1.1")
    @POST("https://{domain}/Service/App_Service_Security.asmx/Balance")
    fun getBalance(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("xml_or_json") xmlOrJson: String,
        @Path("domain") domain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<Balance>



    @FormUrlEncoded
    @Headers("Version:V1.1")
    @POST("https://{domain}/Service/App_Service_Security.asmx/Member_Report")
    fun getMemberReport(
        @Field("Child_Mem_ID") childMemId: String = "",
        @Field("Mobile") mobile: String = "",
        @Field("User_ID") userId: String = "",
        @Field("Child_Post") childPost: String = "",
        @Field("username") username: String = AppConstants.username,
        @Field("password") password: String = AppConstants.password,
        @Path("domain") domain: String = AppConstants.domain,
        @Header("access_tkn") accessToken: String = AppConstants.accessToken
    ) : Observable<BaseResponse>

    /**
     * Same credential block as getBalance, but the result is the generic BaseResponse, so any
     * member list is read from that wrapper by the caller.
     */
    @FormUrlEncoded
    @Headers("Version:V1.1")
    @POST("https://{domain}/Service/App_Service_Security.asmx/Downline_Members")
    fun getDownlineMembers(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("xml_or_json") xmlOrJson: String,
        @Path("domain") domain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<BaseResponse>

    /**
     * Declares no Version header and no form fields, so only access_tkn is attached to this GET.
     */
    @GET("https://{domain}/Service/App_Service_Security.asmx/Get_State")
    fun getStates(
        @Path("domain") domain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<BaseResponse>

    /**
     * Credentials only, with no xml_or_json field, unlike getDownlineMembers.
     */
    @FormUrlEncoded
    @Headers("Version:V1.1")
    @POST("https://{domain}/Service/App_Service_Security.asmx/Get_Group")
    fun getGroup(
        @Field("username") username: String,
        @Field("password") password: String,
        @Path("domain") domain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<BaseResponse>

    /**
     * All 21 parameters are required and none has a default, so a caller changing one attribute
     * must still pass every other Update_ value. An empty string is sent as an empty field, not
     * left out. Age and pin code are typed as String, so the caller formats them.
     */
    @FormUrlEncoded
    @Headers("Version:V1.1")
    @POST("https://{domain}/Service/App_Service_Security.asmx/Member_Update")
    fun updateMember(
        @Field("Update_F_Name") updateFName: String,
        @Field("Update_L_Name") updateLName: String,
        @Field("Child_Mem_ID") childMemId: String,
        @Field("Update_Mobile") updateMobile: String,
        @Field("Update_Email") updateEmail: String,
        @Field("Update_Gender") updateGender: String,
        @Field("Update_Age") updateAge: String,
        @Field("Update_Company") updateCompany: String,
        @Field("Update_State") updateState: String,
        @Field("Update_City") updateCity: String,
        @Field("Update_Address") updateAddress: String,
        @Field("Update_PinCode") updatePinCode: String,
        @Field("Update_Pan_No") updatePanNo: String,
        @Field("Name_On_PAN") nameOnPan: String,
        @Field("Update_Group") updateGroup: String,
        @Field("Update_User_ID") updateUserId: String,
        @Field("Update_Status") updateStatus: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Path("domain") domain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<BaseResponse>

    /**
     * Two password values are sent: User_Password, and the password field that accompanies
     * username as on the other calls. All 19 parameters are required.
     */
    @FormUrlEncoded
    @Headers("Version:V1.1")
    @POST("https://{domain}/Service/App_Service_Security.asmx/Member_Join")
    fun joinMember(
        @Field("F_Name") fName: String,
        @Field("L_Name") lName: String,
        @Field("Mobile") mobile: String,
        @Field("Email") email: String,
        @Field("Gender") gender: String,
        @Field("Age") age: String,
        @Field("Company") company: String,
        @Field("State") state: String,
        @Field("City") city: String,
        @Field("Address") address: String,
        @Field("Pan_Card_No") panCardNo: String,
        @Field("Name_On_PAN") nameOnPan: String,
        @Field("Group") group: String,
        @Field("User_ID") userId: String,
        @Field("User_Password") userPassword: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Path("domain") domain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<BaseResponse>

    /**
     * Credentials-only request like getGroup; the margin data comes back inside BaseResponse.
     */
    @FormUrlEncoded
    @Headers("Version:V1.1")
    @POST("https://{domain}/Service/App_Service_Security.asmx/GET_Margin")
    fun getMargin(
        @Field("username") username: String,
        @Field("password") password: String,
        @Path("domain") domain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<BaseResponse>

    /**
     * Amount and Payment_Date are plain Strings passed through as given, so number and date
     * formatting is the caller's job; nothing here checks them.
     */
    @FormUrlEncoded
    @Headers("Version:V1.1")
    @POST("https://{domain}/Service/App_Service_Security.asmx/FUND_REQUEST_Place")
    fun placeFundRequest(
        @Field("Bank_ID") bankId: String,
        @Field("Payer_Type") payerType: String,
        @Field("Pay_Mode") payMode: String,
        @Field("Payer_Bank") payerBank: String,
        @Field("Payer_Branch") payerBranch: String,
        @Field("Payer_AC") payerAc: String,
        @Field("Amount") amount: String,
        @Field("Payment_Date") paymentDate: String,
        @Field("RefNo") refNo: String,
        @Field("Remark") remark: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Path("domain") domain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<BaseResponse>

    /**
     * Takes the same parameters as getBalance but returns BaseResponse, so the report rows are
     * parsed by the caller.
     */
    @FormUrlEncoded
    @Headers("Version:V1.1")
    @POST("https://{domain}/Service/App_Service_Security.asmx/FUND_REQUEST_Report ")
    fun getFundRequestReport(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("xml_or_json") xmlOrJson: String,
        @Path("domain") domain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<BaseResponse>

    /**
     * Body-less POST like getAppConfiguration: only the domain and the access token identify it.
     */
    @Headers("Version:V1.1")
    @POST("https://{domain}/Service/App_Service_Security.asmx/Getbanners_Detail")
    fun getBannersDetail(
        @Path("domain") domain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<BaseResponse>

    /**
     * One OrderID_MobileNumber value carries the search term, with credentials and the response
     * format alongside it.
     */
    @FormUrlEncoded
    @Headers("Version:V1.1")
    @POST("https://{domain}/Service/App_Service_Security.asmx/SearchRechargeHistory ")
    fun searchRechargeHistory(
        @Field("OrderID_MobileNumber") orderIdMobileNumber: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("xml_or_json") xmlOrJson: String,
        @Path("domain") domain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<BaseResponse>

    /**
     * Status is a free String filter sent as a form field; no set of allowed values is enforced
     * here.
     */
    @FormUrlEncoded
    @Headers("Version:V1.1")
    @POST("https://{domain}/Service/App_Service_Security.asmx/RechargeHistory")
    fun getRechargeHistory(
        @Field("Status") status: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("xml_or_json") xmlOrJson: String,
        @Path("domain") domain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<BaseResponse>

    /**
     * Parsed into the same Balance model as getBalance, so the two responses share one shape on
     * the client.
     */
    @FormUrlEncoded
    @Headers("Version:V1.1")
    @POST("https://{domain}/Service/App_Service_Security.asmx/Member_Check_Balance")
    fun checkMemberBalance(
        @Field("Mobile_MemID") mobileMemId: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("xml_or_json") xmlOrJson: String,
        @Path("domain") domain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<Balance>

    /**
     * Read side of the retailer bank record that setRetailerBank writes; it uses the same
     * credentials and format fields.
     */
    @FormUrlEncoded
    @Headers("Version:V1.1")
    @POST("https://{domain}/Service/App_Service_Security.asmx/GET_Retailer_Bank")
    fun getRetailerBank(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("xml_or_json") xmlOrJson: String,
        @Path("domain") domain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<BaseResponse>

    @FormUrlEncoded
    @Headers("Version:V1.1")
    @POST("https://{domain}/Service/App_Service_Security.asmx/GetPrepaidOperators")
    fun getPrepaidOperators(
        @Field("xml_or_json") xmlOrJson: String,
        @Path("domain") domain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<BaseResponse>

    /**
     * Identical request shape to getPrepaidOperators; only the endpoint changes.
     */
    @FormUrlEncoded
    @Headers("Version:V1.1")
    @POST("https://{domain}/Service/App_Service_Security.asmx/GetDTHOperators")
    fun getDthOperators(
        @Field("xml_or_json") xmlOrJson: String,
        @Path("domain") domain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<BaseResponse>

    /**
     * Third member of the operator-list trio, with the same single xml_or_json field.
     */
    @FormUrlEncoded
    @Headers("Version:V1.1")
    @POST("https://{domain}/Service/App_Service_Security.asmx/GetPostpaidOperators")
    fun getPostpaidOperators(
        @Field("xml_or_json") xmlOrJson: String,
        @Path("domain") domain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<BaseResponse>

    /**
     * Only MobileNumber and Amount are required. Provider and OpType default to empty strings that
     * are still transmitted, xml_or_json defaults to "json", and the rest come from AppConstants
     * at call time. For example, doTransaction(number, "50") sends Provider= and OpType= empty,
     * plus xml_or_json=json.
     */
    @FormUrlEncoded
    @Headers("Version:V1.1")
    @POST("https://{domain}/Service/App_Service_Security.asmx/Do_Transaction")
    fun doTransaction(
        @Field("MobileNumber") mobileNumber: String,
        @Field("Amount") amount: String,
        @Field("Provider") provider: String = "",
        @Field("OpType") opType: String = "",
        @Field("username") username: String = AppConstants.username,
        @Field("password") password: String = AppConstants.password,
        @Field("xml_or_json") xmlOrJson: String = "json",
        @Path("domain") domain: String = AppConstants.domain,
        @Header("access_tkn") accessToken: String = AppConstants.accessToken
    ) : Observable<BaseResponse>

    @Headers("Version:V1.1")
    @POST("https://{domain}/Service/app_service_ecomm.asmx/Place_Order_Request")
    fun placeOrderRequest(
        @Path("domain") domain: String,
        @Body body: RequestBody,
        @Header("access_tkn") accessToken: String
    ) : Observable<BaseResponse>

    /**
     * Account details go out as five separate form fields; IFSC and the account number are
     * Strings, so leading zeros survive.
     */
    @FormUrlEncoded
    @Headers("Version:V1.1")
    @POST("https://{domain}/Service/App_Service_Security.asmx/SET_Retailer_Bank")
    fun setRetailerBank(
        @Field("Bank_Name") bankName: String,
        @Field("Account_No") accountNo: String,
        @Field("IFSC") ifsc: String,
        @Field("Account_Name") accountName: String,
        @Field("Account_Type") accountType: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("xml_or_json") xmlOrJson: String,
        @Path("domain") domain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<BaseResponse>

    /**
     * Needs only Bank_ID plus credentials; it has no xml_or_json field.
     */
    @FormUrlEncoded
    @Headers("Version:V1.1")
    @POST("https://{domain}/Service/App_Service_Security.asmx/FUND_REQUEST_Admin_Bank")
    fun requestFundAdminBank(
        @Field("Bank_ID") bankId: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Path("domain") domain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<BaseResponse>

    /**
     * Same fields as requestFundAdminBank, sent to the sponsor-bank endpoint.
     */
    @FormUrlEncoded
    @Headers("Version:V1.1")
    @POST("https://{domain}/Service/App_Service_Security.asmx/FUND_REQUEST_Sponser_Bank")
    fun requestFundSponsorBank(
        @Field("Bank_ID") bankId: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Path("domain") domain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<BaseResponse>

    /**
     * dateFrom and dateTo are sent under the lowercase names datefrom and dateto. Their format is
     * not checked here.
     */
    @FormUrlEncoded
    @Headers("Version:V1.1")
    @POST("https://{domain}/Service/App_Service_Security.asmx/Ledger")
    fun getLedger(
        @Field("datefrom") dateFrom: String,
        @Field("dateto") dateTo: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("xml_or_json") xmlOrJson: String,
        @Path("domain") domain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<BaseResponse>

    /**
     * Both the current password field and newpassword travel in the same form body, together with
     * username.
     */
    @FormUrlEncoded
    @Headers("Version:V1.1")
    @POST("https://{domain}/Service/App_Service_Security.asmx/ChangePassword")
    fun changePassword(
        @Field("password") password: String,
        @Field("newpassword") newPassword: String,
        @Field("username") username: String,
        @Field("xml_or_json") xmlOrJson: String,
        @Path("domain") domain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<BaseResponse>

    /**
     * ecollection calls are GETs to .aspx pages rather than .asmx services, so credentials go in
     * the query string. The response is parsed into UpiConfig.
     */
    @Headers("Version:V1.1")
    @GET("https://{domain}/other/ecollection/android_api/config.aspx")
    fun getUpiConfig(
        @Path("domain") domain: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<UpiConfig>

    /**
     * Sends both client_txn_id and txn_id as query values, and the result is parsed with the
     * Balance model.
     */
    @Headers("Version:V1.1")
    @GET("https://{domain}/other/ecollection/android_api/landing_page.aspx")
    fun getLandingPage(
        @Path("domain") domain: String,
        @Query("client_txn_id") clientTxnId: String,
        @Query("txn_id") txnId: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<Balance>

    /**
     * upi_amount is a String, so a value such as "100.50" is sent exactly as typed, with only URL
     * encoding applied.
     */
    @Headers("Version:V1.1")
    @GET("https://{domain}/other/ecollection/android_api/generate_order_id.aspx")
    fun generateOrderId(
        @Path("domain") domain: String,
        @Query("upi_amount") upiAmount: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<GenerateOrderId>

    /**
     * Retrofit passes the full generic return type to its converter, so the nested UpiHistory
     * element type of UpiOrderHistoryResponse is visible when the response is parsed.
     */
    @Headers("Version:V1.1")
    @GET("https://{domain}/other/ecollection/android_api/order_history.aspx")
    fun getUpiOrderHistory(
        @Path("domain") domain: String,
        @Query("upi_amount") upiAmount: String,
        @Query("upi_ref_no") upiRefNo: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<UpiOrderHistoryResponse<UpiHistory>>

    /**
     * The target is identified by TargetMobileNumber and the amount is a String; nothing here
     * validates either before sending.
     */
    @FormUrlEncoded
    @Headers("Version:V1.1")
    @POST("https://{domain}/Service/App_Service_Security.asmx/TransferAmountToMember")
    fun transferAmountToMember(
        @Field("TargetMobileNumber") targetMobileNumber: String,
        @Field("Amount") amount: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("xml_or_json") xmlOrJson: String,
        @Path("domain") domain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<BaseResponse>

    /**
     * Service_ID, Operator_ID and Status are Ints written as decimal text. All ten parameters are
     * required, including the date range strings.
     */
    @Headers("Version:V1.1")
    @GET("https://{domain}/Service/app_service_ecomm.asmx/Order_Report")
    fun getOrderReport(
        @Path("domain") domain: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("Order_ID") orderId: String,
        @Query("Service_ID") serviceId: Int,
        @Query("Operator_ID") operatorId: Int,
        @Query("Status") status: Int,
        @Query("From_Date") fromDate: String,
        @Query("To_Date") toDate: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<BaseResponse>

    /**
     * Takes only the domain: no credentials, no form fields and no access_tkn header.
     */
    @Headers("Version:V1.1")
    @GET("https://{domain}/apps-api/bbps.asmx/Get_Biilers_Info")
    fun getBillersInfo(
        @Path("domain") domain: String
    ) : Observable<BaseResponse>

    /**
     * Status and Consumer_Number narrow the report; both are sent even when empty.
     */
    @FormUrlEncoded
    @Headers("Version:V1.1")
    @POST("https://{domain}/apps-api/bbps.asmx/Get_Report")
    fun getBbpsReport(
        @Field("Status") status: String,
        @Field("Consumer_Number") consumerNumber: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("xml_or_json") xmlOrJson: String,
        @Path("domain") domain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<BaseResponse>

    /**
     * Param_JArray is a String, so the caller serializes the parameter array itself, and it is
     * form-encoded as one value. The response model is FetchedBill.
     */
    @FormUrlEncoded
    @Headers("Version:V1.1")
    @POST("https://{domain}/apps-api/bbps.asmx/Fetch_Bill")
    fun fetchBill(
        @Field("Biller_ID") billerId: String,
        @Field("Param_JArray") paramJArray: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("xml_or_json") xmlOrJson: String,
        @Path("domain") domain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<FetchedBill>

    /**
     * All nine form values are plain Strings passed through unchanged apart from form encoding, so
     * whatever the caller builds is sent as is. The result is parsed into PayBillResponse.
     */
    @FormUrlEncoded
    @Headers("Version:V1.1")
    @POST("https://{domain}/apps-api/bbps.asmx/Fetch_Pay")
    fun fetchPayBill(
        @Field("first_input") firstInput: String,
        @Field("final_amount") finalAmount: String,
        @Field("amount_options") amountOptions: String,
        @Field("odr") odr: String,
        @Field("Postdata_1") postdata1: String,
        @Field("Postdata_2") postdata2: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("xml_or_json") xmlOrJson: String,
        @Path("domain") domain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<PayBillResponse>


    /**
     * OrderID is an Int here, even though other calls take order ids as Strings, so it is sent as
     * decimal text.
     */
    @FormUrlEncoded
    @Headers("Version:V1.1")
    @POST("https://{domain}/Service/App_Service_Security.asmx/PlaceComplaintForRecharge")
    fun placeRechargeComplaint(
        @Field("OrderID") orderId: Int,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("xml_or_json") xmlOrJson: String,
        @Path("domain") domain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<BaseResponse>

    /**
     * Only this lookup sends a Zone field alongside operator, recharge type and number.
     */
    @FormUrlEncoded
    @Headers("Version:V1.1")
    @POST("https://{domain}/Service/App_Service_Security.asmx/Number_Plan_Lookup_Prepaid")
    fun lookupPrepaidNumberPlan(
        @Field("Operator") operator: String,
        @Field("Zone") zone: String,
        @Field("Recharge_Type") rechargeType: String,
        @Field("Number") number: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Path("domain") domain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<BaseResponse>

    /**
     * Takes no Number field: the lookup is keyed by operator and recharge type alone.
     */
    @FormUrlEncoded
    @Headers("Version:V1.1")
    @POST("https://{domain}/Service/App_Service_Security.asmx/Number_Plan_Lookup_DTH")
    fun lookupDthNumberPlan(
        @Field("Operator") operator: String,
        @Field("Recharge_Type") rechargeType: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Path("domain") domain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<BaseResponse>

    /**
     * Keyed by operator and Customer_ID, returned inside the generic BaseResponse.
     */
    @FormUrlEncoded
    @Headers("Version:V1.1")
    @POST("https://{domain}/Service/App_Service_Security.asmx/Customer_Lookup_DTH")
    fun lookupDthCustomer(
        @Field("Operator") operator: String,
        @Field("Customer_ID") customerId: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Path("domain") domain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<BaseResponse>

    /**
     * Credential-only request whose result is parsed into the Dmt model.
     */
    @FormUrlEncoded
    @Headers("Version:V1.1")
    @POST("https://{domain}/Service/App_Service_Security.asmx/Invoke_IMPS_Gateway_1")
    fun invokeImpsGateway1(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("xml_or_json") xmlOrJson: String,
        @Path("domain") domain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<Dmt>

    /**
     * Same parameters and response model as invokeImpsGateway1; only the gateway endpoint number
     * differs.
     */
    @FormUrlEncoded
    @Headers("Version:V1.1")
    @POST("https://{domain}/Service/App_Service_Security.asmx/Invoke_IMPS_Gateway_2")
    fun invokeImpsGateway2(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("xml_or_json") xmlOrJson: String,
        @Path("domain") domain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<Dmt>

    /**
     * Fixed-host GET with no parameters, no Version header and no token; it returns the AEPS bank
     * list model.
     */
    @GET("https://aeps-gateway.example/api/aeps/1.0/bank")
    fun getAepsBanks() : Observable<AepsBankResponse>

    /**
     * AEPS calls use a fixed host, so the tenant travels in the req_domain header instead of a
     * path value. Content-Type is declared even though this GET has no body.
     */
    @Headers("Content-Type: application/json")
    @GET("https://aeps-gateway.example/api/aeps/1.0/report")
    fun getAepsReport(
        @Query("Amount") amount: String,
        @Query("Date") date: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Header("req_domain") reqDomain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<BaseResponse>

    /**
     * Settlement is requested with a GET; order_id and type go in the query string with the
     * credentials.
     */
    @Headers("Content-Type: application/json")
    @GET("https://aeps-gateway.example/api/aeps/1.0/settlement")
    fun requestAepsSettlement(
        @Query("order_id") orderId: String,
        @Query("type") type: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Header("req_domain") reqDomain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<BaseResponse>

    @Headers("Content-Type: application/json")
    @POST("https://aeps-gateway.example/api/aeps/1.0/")
    fun submitAeps(
        @Body aepsModel: AepsRequestModel,
        @Header("req_domain") reqDomain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<AepsResp>


    /**
     * The query name IsRetry is kept exactly as written, capital letters included. The result is
     * parsed into KycStatus.
     */
    @Headers("Content-Type: application/json")
    @GET("https://aeps-gateway.example/api/aeps/1.0/check_kyc")
    fun checkKyc(
        @Query("IsRetry") IsRetry: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Header("req_domain") reqDomain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<KycStatus>

    /**
     * EKycRequest is serialized as the JSON body; the OTP outcome comes back in BaseResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("https://aeps-gateway.example/api/aeps/1.0/user_ekyc_otp_generate")
    fun generateEKycOtp(
        @Body request: EKycRequest,
        @Header("req_domain") reqDomain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<BaseResponse>

    /**
     * Sends a UserPassword body and parses the reply into EKycStatus.
     */
    @Headers("Content-Type: application/json")
    @POST("https://aeps-gateway.example/api/aeps/1.0/user_ekyc_info")
    fun getEKycStatus(
        @Body request: UserPassword,
        @Header("req_domain") reqDomain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<EKycStatus>

    /**
     * EKycOtpValidate is sent as the JSON body, with the same req_domain and access_tkn headers as
     * the other eKYC calls.
     */
    @Headers("Content-Type: application/json")
    @POST("https://aeps-gateway.example/api/aeps/1.0/user_ekyc_otp_validate")
    fun validateEKycOtp(
        @Body request: EKycOtpValidate,
        @Header("req_domain") reqDomain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<BaseResponse>


    /**
     * Same UserPassword body as getEKycStatus, but the reply is read as BaseResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("https://aeps-gateway.example/api/aeps/1.0/user_ekyc_side_msg")
    fun getEKycSideMessage(
        @Body request: UserPassword,
        @Header("req_domain") reqDomain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<BaseResponse>

    @Multipart
    @POST("https://aeps-gateway.example/api/aeps/1.0/user_kyc")
    fun submitUserKyc(
        @Part("full_name") fullName: RequestBody,
        @Part("mobile") mobile: RequestBody,
        @Part("pin_code") pincode: RequestBody,
        @Part("address") address: RequestBody,
        @Part("aadhaar_no") aadhaarNo: RequestBody,
        @Part("pan_no") panNo: RequestBody,
        @Part("latitude") latitude: RequestBody,
        @Part("longitude") longitude: RequestBody,
        @Part filePart1: MultipartBody.Part,
        @Part filePart2: MultipartBody.Part,
        @Part("gstn") gstn: RequestBody,
        @Part("email") email: RequestBody,
        @Part("username") username: RequestBody,
        @Part("password") password: RequestBody,
        @Header("req_domain") reqDomain: String,
        @Header("access_tkn") accessToken: String
    ) : Observable<BaseResponse>


}
