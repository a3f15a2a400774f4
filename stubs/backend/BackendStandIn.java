/*
 * Stand-in for the app's back end (a payments server that commands operators and banks, which is
 * not rebuilt): one small HTTP server, on this machine only, answering every call of
 * app/remote/api/ApiService.kt from its own in-memory state. Login checks the user, password and
 * role it was started with and issues the access token later calls must send; recharges, bill
 * payments, transfers and AEPS withdrawals change the balance and show up in the balance, the
 * histories, the ledger and the reports, which filter by what the app sends. It starts with two
 * members, an AEPS report line and two UPI orders (one pending), with neither KYC nor e-KYC done:
 * a manual KYC submission does the KYC, and the OTP that e-KYC asks for is printed to this
 * stand-in's output (it stands for the SMS). Paths ending in .png are answered with the plain
 * placeholder image beside this file. APP_Validity, the app's validity check, always refuses.
 *
 * Run: java stubs/backend/BackendStandIn.java [port] [user] [password] [role] [https-port keystore]
 * (defaults: 8080 retailer1 secret Retailer). Every path, the AEPS gateway's (/api/aeps/1.0/...)
 * too, is served on port over HTTP, and over HTTPS on https-port with the keystore's key (password
 * "changeit") when those are given. The app calls its back end over HTTPS, so the domain that
 * Process hands out is then 127.0.0.1:https-port; the app reaches the gateway's fixed https host
 * when the JVM maps that host to this machine and trusts the key.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendStandIn {
    final String user;
    String password;
    final String role;
    final String domain;
    // The scheme and domain of the links it hands out.
    final String web;
    String token = "";
    double balance = 5000.0;
    int nextOrder = 1001;
    final List<Map<String, Object>> recharges = new ArrayList<>();
    final List<Map<String, Object>> ledger = new ArrayList<>();
    final List<Map<String, Object>> members = new ArrayList<>();
    final List<Map<String, Object>> fundRequests = new ArrayList<>();
    final List<Map<String, Object>> bbpsPayments = new ArrayList<>();
    final List<Map<String, Object>> orders = new ArrayList<>();
    final List<Map<String, Object>> aepsReport = new ArrayList<>();
    final List<Map<String, Object>> upiOrders = new ArrayList<>();
    Map<String, Object> retailerBank;
    boolean kyc;
    boolean eKyc;
    String eKycOtp = "";
    final List<Map<String, Object>> services = list(map("serviceID", 1, "serviceName", "Gift Cards", "status", 1),
            map("serviceID", 2, "serviceName", "Insurance", "status", 1));
    final List<Map<String, Object>> operators = list(map("operatorID", 11, "operatorName", "Shopping Card", "serviceID", 1, "amount", 0),
            map("operatorID", 21, "operatorName", "Two Wheeler Cover", "serviceID", 2, "amount", 0));
    final List<Map<String, Object>> billers = list(
            map("billerId", 501, "billerCategory", "Electricity", "categoryDescription", "City Power",
                    "inputObjects", list(map("id", "1", "paramName", "Consumer Number"))),
            map("billerId", 503, "billerCategory", "Electricity", "categoryDescription", "City Power Prepaid", "inputObjects", list()),
            map("billerId", 502, "billerCategory", "Water", "categoryDescription", "City Water",
                    "inputObjects", list(map("id", "1", "paramName", "Connection Id"))));
    final Map<String, Function<Map<String, String>, Object>> routes = new LinkedHashMap<>();

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String web = args.length > 5 ? "https://127.0.0.1:" + args[4] : "http://127.0.0.1:" + port;
        BackendStandIn backend = new BackendStandIn(web, args.length > 1 ? args[1] : "retailer1",
                args.length > 2 ? args[2] : "secret", args.length > 3 ? args[3] : "Retailer");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", backend::handle);
        server.start();
        System.out.println("Back-end stand-in listening on 127.0.0.1:" + port);
        if (args.length > 5) {
            char[] secret = "changeit".toCharArray();
            java.security.KeyStore keys = java.security.KeyStore.getInstance("PKCS12");
            try (InputStream in = new java.io.FileInputStream(args[5])) {
                keys.load(in, secret);
            }
            HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[4])), 0);
            javax.net.ssl.KeyManagerFactory factory = javax.net.ssl.KeyManagerFactory.getInstance("SunX509");
            factory.init(keys, secret);
            javax.net.ssl.SSLContext context = javax.net.ssl.SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            https.setHttpsConfigurator(new HttpsConfigurator(context));
            https.createContext("/", backend::handle);
            https.start();
            System.out.println("Back-end and AEPS gateway stand-in listening over HTTPS on 127.0.0.1:" + args[4]);
        }
    }

    BackendStandIn(String web, String user, String password, String role) {
        this.user = user;
        this.password = password;
        this.role = role;
        this.web = web;
        this.domain = web.substring(web.indexOf("://") + 3);
        members.add(member("M2001", "Ravi Kumar Verma", "9876500001", 1200.0));
        members.add(member("M2002", "Sita Devi", "9876500002", 800.0));
        aepsReport.add(map("orderId", "AE5001", "amount", "1500", "status", "Success", "date", today()));
        upiOrders.add(map("orderId", "UPI9001", "clientReferenceId", "CR9001", "amount", "500", "status", "Pending", "date", today()));
        upiOrders.add(map("orderId", "UPI9002", "clientReferenceId", "CR9002", "amount", "250", "status", "Completed", "date", today()));
        routes();
    }

    void routes() {
        routes.put("Process", p -> map("status", 1, "domain", domain, "msg", ""));
        routes.put("Login_APP", this::login);
        routes.put("APP_Validity", p -> map("status", 0, "msg", "The app's validity has expired", "isAppOut", false));
        routes.put("App_Configuration", p -> map("status", 1, "config", map(
                "wApps", map("wAppsURL", web + "/webapp", "wAppsURLIcon", web + "/webapp.png", "wAppsURLIconName", "Web App"),
                "ad", map("isEnabled", 1, "items", list(map("srcType", "website", "src", web + "/offers", "title", "Offers",
                        "imageLinks", list(web + "/ad1.png"))))),
                "v2sAlertRetailer", map("isEnabled", false, "html", ""),
                "v2sAlertDistributor", map("isEnabled", false, "html", ""),
                "v2sAlertMaster", map("isEnabled", false, "html", "")));
        routes.put("Balance", p -> map("status", 1, "balance", String.format(Locale.US, "INR %.2f", balance),
                "companyNews", "Services run as usual today.", "isAppOut", false));
        routes.put("Getbanners_Detail", p -> ok(list(map("src", web + "/banner1.png"), map("src", web + "/banner2.png"))));
        routes.put("GetPrepaidOperators", p -> ok(list(op("Airtel", "AT"), op("Jio", "JO"), op("Vi", "VI"))));
        routes.put("GetPostpaidOperators", p -> ok(list(op("Airtel Postpaid", "ATP"), op("Jio Postpaid", "JOP"))));
        routes.put("GetDTHOperators", p -> ok(list(op("Tata Play", "TP"), op("Dish TV", "DT"))));
        routes.put("Do_Transaction", this::recharge);
        routes.put("RechargeHistory", p -> ok(filter(recharges, "status", p.get("Status"))));
        routes.put("SearchRechargeHistory", p -> ok(search(recharges, p.get("OrderID_MobileNumber"), "orderID", "mobile")));
        routes.put("PlaceComplaintForRecharge", p -> map("status", 1, "msg", "Complaint registered for order " + p.get("OrderID")));
        routes.put("Ledger", p -> ok(between(ledger, p.get("datefrom"), p.get("dateto"), "MM/dd/yyyy")));
        routes.put("GET_Margin", p -> ok(list(map("operatorName", "Airtel", "opType", "Prepaid", "commission", "2.5%"),
                map("operatorName", "Jio Postpaid", "opType", "Postpaid", "commission", "1.0%"),
                map("operatorName", "Tata Play", "opType", "DTH", "commission", "3.0%"))));
        routes.put("Member_Report", p -> ok(members.stream().filter(m -> matches(m.get("memID"), p.get("Child_Mem_ID"))
                && matches(m.get("mobile"), p.get("Mobile")) && matches(m.get("userId"), p.get("User_ID"))
                && matches(m.get("group"), zeroIsAll(p.get("Child_Post")))).collect(java.util.stream.Collectors.toList())));
        routes.put("Downline_Members", p -> ok(members));
        routes.put("Member_Check_Balance", p -> {
            Map<String, Object> m = find(members, "mobile", p.get("Mobile_MemID"));
            return m == null ? map("status", 0, "message", "No such member")
                    : map("status", 1, "balance", String.format(Locale.US, "INR %.2f", (Double) m.get("balance")), "isAppOut", false);
        });
        routes.put("Get_State", p -> ok(list(kv("Delhi", "DL"), kv("Maharashtra", "MH"), kv("Karnataka", "KA"))));
        routes.put("Get_Group", p -> ok(list(kv("Retailer", "3"), kv("Distributor", "2"))));
        routes.put("Member_Join", this::joinMember);
        routes.put("Member_Update", this::updateMember);
        routes.put("TransferAmountToMember", this::transfer);
        routes.put("FUND_REQUEST_Admin_Bank", p -> bank(p.get("Bank_ID"), "Admin"));
        routes.put("FUND_REQUEST_Sponser_Bank", p -> bank(p.get("Bank_ID"), "Sponsor"));
        routes.put("FUND_REQUEST_Place", p -> {
            fundRequests.add(map("requestId", "FR" + nextOrder++, "amount", p.get("Amount"), "paymentMode", p.get("Pay_Mode"),
                    "bankName", p.get("Payer_Bank"), "date", p.get("Payment_Date"), "status", "Requested", "remark", p.get("Remark")));
            return map("status", 1, "msg", "Fund request placed");
        });
        routes.put("FUND_REQUEST_Report", p -> ok(fundRequests));
        routes.put("ChangePassword", p -> {
            if (!password.equals(p.get("password"))) return map("status", 0, "msg", "Current password is wrong", "isAppOut", false);
            password = p.get("newpassword");
            return map("status", 1, "msg", "Password changed");
        });
        routes.put("GET_Retailer_Bank", p -> ok(retailerBank == null ? list() : list(retailerBank)));
        routes.put("SET_Retailer_Bank", p -> {
            if (!p.getOrDefault("Account_No", "").matches("\\d+")) return map("status", 0, "msg", "Account number must be digits");
            retailerBank = map("bankName", p.get("Bank_Name"), "accountNo", p.get("Account_No"), "IFSC", p.get("IFSC"),
                    "accountName", p.get("Account_Name"), "accountType", p.get("Account_Type"));
            return map("status", 1, "msg", "Bank details saved");
        });
        routes.put("Number_Plan_Lookup_Prepaid", p -> ok(list(plan("199", "28 days", "1.5 GB/day, unlimited calls"), plan("299", "28 days", "2 GB/day, unlimited calls"))));
        routes.put("Number_Plan_Lookup_DTH", p -> ok(list(plan("250", p.get("Recharge_Type"), "Basic pack"), plan("450", p.get("Recharge_Type"), "Family pack"))));
        routes.put("Customer_Lookup_DTH", p -> ok(list(map("customerName", "DTH Customer " + p.get("Customer_ID"), "monthlyRecharge", "250", "status", "Active"))));
        routes.put("Invoke_IMPS_Gateway_1", p -> map("status", 1, "URL", web + "/dmr?gateway=1"));
        routes.put("Invoke_IMPS_Gateway_2", p -> map("status", 0, "MSG", "DMR Gateway 2 is not enabled for this account"));
        routes.put("GET_Service_List", p -> ok(services));
        routes.put("GET_Operator_List", p -> ok(operators));
        routes.put("GET_Operator_Config", p -> ok(list(map("parameterJSON", "[{\"keyName\":\"Customer Name\",\"inputValueRequired\":true,\"inputLength\":\"30\"}]",
                "filesJSON", "[]", "emailNotification", 0, "mobileNotification", 1, "noOfFiles", 0))));
        routes.put("Place_Order_Request", this::placeOrder);
        routes.put("Order_Report", p -> ok(between(orders, p.get("From_Date"), p.get("To_Date"), "dd/MM/yyyy").stream()
                .filter(o -> matches(o.get("orderId"), p.get("Order_ID")) && matches(o.get("serviceId"), zeroIsAll(p.get("Service_ID")))
                        && matches(o.get("operatorId"), zeroIsAll(p.get("Operator_ID"))) && matches(o.get("statusId"), zeroIsAll(p.get("Status"))))
                .collect(java.util.stream.Collectors.toList())));
        routes.put("config.aspx", p -> {
            Map<String, Object> pending = find(upiOrders, "status", "Pending");
            return map("status", 1, "msg", "", "upiResults", pending == null ? map("callbackUrl", "")
                    : map("callbackUrl", web + "/upi/callback?order=" + pending.get("orderId"),
                    "clientReferenceId", pending.get("clientReferenceId"), "orderId", pending.get("orderId")));
        });
        routes.put("order_history.aspx", p -> map("status", 1, "userOrderSta", map("0", map("upiList", upiOrders))));
        routes.put("landing_page.aspx", p -> {
            Map<String, Object> order = find(upiOrders, "orderId", p.get("txn_id"));
            return order == null ? map("status", 0, "message", "No UPI order " + p.get("txn_id"))
                    : map("status", 1, "message", "Order " + order.get("orderId") + " of " + order.get("amount") + " is " + order.get("status"));
        });
        routes.put("generate_order_id.aspx", p -> map("status", 1, "msg", "UPI-" + nextOrder++));
        routes.put("Get_Biilers_Info", p -> map("status", 1, "message", "", "billerCategories", billers));
        routes.put("Fetch_Bill", p -> {
            Map<String, Object> biller = find(billers, "billerId", p.get("Biller_ID"));
            if (biller == null) return map("status", "0", "message", "No biller " + p.get("Biller_ID"));
            return map("status", "1", "message", "Bill fetched", "billAmount", "450.05", "customerName", "Bill Customer",
                    "requestId", "RQ" + nextOrder++, "dueDate", "2027-01-15", "billDate", "2026-12-01", "source", "online",
                    "billerResponse", map("field1", field("Reference", "REF-7781"), "fieldb6", field("Billed By", String.valueOf(biller.get("categoryDescription"))),
                            "fieldb3", field("Due Date", "2027-01-15")));
        });
        routes.put("Fetch_Pay", this::payBill);
        routes.put("Get_Report", p -> map("status", 1, "billersList", search(filter(bbpsPayments, "status", p.get("Status")), p.get("Consumer_Number"), "consumerNumber")));
        routes.put("bank", p -> map("status", true, "aepsBanks", list(map("bankName", "State Bank", "iINNo", "607094"), map("bankName", "City Bank", "iINNo", "508534"))));
        routes.put("report", p -> ok(between(aepsReport, p.get("Date"), p.get("Date"), "MM/dd/yyyy").stream()
                .filter(r -> p.getOrDefault("Amount", "").isEmpty() || number(p.get("Amount")) == number(String.valueOf(r.get("amount"))))
                .collect(java.util.stream.Collectors.toList())));
        routes.put("settlement", p -> map("status", 1, "msg", "Settlement of " + p.get("order_id") + " requested"));
        routes.put("check_kyc", p -> map("status", 1, "isKYC", kyc ? 1 : 0, "mobile", "9876543210", "pancard", "ABCDE1234F",
                "msg", kyc ? "KYC submitted" : ""));
        routes.put("user_ekyc_info", p -> map("status", 1, "isKYC", kyc ? 1 : 0, "isEKYC", eKyc ? 1 : 0,
                "textHeader", eKyc ? "" : "Complete your e-KYC to use AEPS"));
        routes.put("user_ekyc_otp_generate", p -> {
            eKycOtp = String.format(Locale.US, "%06d", new java.security.SecureRandom().nextInt(1000000));
            System.out.println("e-KYC OTP sent to 9876543210: " + eKycOtp);
            return map("status", 1, "msg", "OTP sent to the registered mobile");
        });
        routes.put("user_ekyc_otp_validate", p -> {
            if (eKycOtp.isEmpty() || !eKycOtp.equals(jsonValue(p.getOrDefault("body", ""), "otp")))
                return map("status", 0, "msg", "Wrong OTP");
            eKyc = true;
            eKycOtp = "";
            return map("status", 1, "msg", "e-KYC completed");
        });
        routes.put("user_ekyc_side_msg", p -> map("status", 1, "msg", "Keep your Aadhaar and PAN images ready"));
        routes.put("user_kyc", p -> {
            kyc = true;
            return map("status", 1, "msg", "KYC submitted");
        });
        routes.put("aeps", this::aeps);
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().trim();
        String name = path.endsWith("/1.0/") ? "aeps" : path.substring(path.lastIndexOf('/') + 1);
        if (name.endsWith(".png")) {
            byte[] image = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs", "backend", "placeholder.png"));
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(image);
            }
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = read(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) parse(new String(body, StandardCharsets.UTF_8), params);
        else if (type.startsWith("multipart/form-data")) multipart(new String(body, StandardCharsets.ISO_8859_1), params);
        else params.put("body", new String(body, StandardCharsets.UTF_8));
        Function<Map<String, String>, Object> route = routes.get(name);
        Object answer;
        if (route == null) {
            answer = map("status", 0, "msg", "Unknown call " + name);
        } else if (!open(name) && !token.equals(exchange.getRequestHeaders().getFirst("access_tkn"))) {
            answer = map("status", 0, "msg", "Logged in elsewhere", "isAppOut", true);
        } else {
            answer = route.apply(params);
        }
        byte[] out = json(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(route == null ? 404 : 200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    // Calls that send no access token: those made before a session exists, and the biller and
    // AEPS bank lists.
    static boolean open(String name) {
        return name.equals("Process") || name.equals("Login_APP") || name.equals("Get_Biilers_Info") || name.equals("bank");
    }

    Object login(Map<String, String> p) {
        if (!user.equals(p.get("username")) || !password.equals(p.get("password")) || !role.equals(p.get("role")))
            return map("status", 0, "msg", "Invalid user id, password or role");
        token = UUID.randomUUID().toString();
        return map("status", 1, "msg", "Welcome", "accessToken", token, "memberId", "M1001", "name", "Demo Retailer",
                "mobile", "9876543210", "companyEmail", "support@storenet.example", "company", "StoreNet Services",
                "companyMobile", "9000000000", "companyAddress", "1 Market Road", "logo", "", "agentCode", "AG1001", "apiKey", "KEY1001");
    }

    Object recharge(Map<String, String> p) {
        double amount = number(p.get("Amount"));
        if (amount <= 0 || amount > balance) return map("status", 0, "msg", "Insufficient balance", "isAppOut", false);
        balance -= amount;
        int order = nextOrder++;
        recharges.add(0, map("orderID", order, "mobile", p.get("MobileNumber"), "operatorName", p.get("Provider") + " " + p.get("OpType"),
                "amount", p.get("Amount"), "status", "Success", "date", today(), "transactionId", "TX" + order));
        debit(amount, "Recharge " + p.get("MobileNumber"));
        return map("status", 1, "msg", "Recharge of " + p.get("Amount") + " to " + p.get("MobileNumber") + " succeeded");
    }

    Object payBill(Map<String, String> p) {
        double amount = number(p.get("final_amount"));
        if (amount <= 0 || amount > balance) return map("trasactionstatus", "FAILED", "paymentResponse", "{}", "message", "Insufficient balance");
        balance -= amount;
        int order = nextOrder++;
        bbpsPayments.add(0, map("orderId", "BB" + order, "billerName", jsonValue(p.getOrDefault("Postdata_1", ""), "billerName"),
                "consumerNumber", p.get("first_input"),
                "amount", p.get("final_amount"), "status", "TXN", "date", today()));
        debit(amount, "Bill payment " + p.get("first_input"));
        return map("trasactionstatus", "SUCCESS", "message", "Bill paid",
                "paymentResponse", "{\"Txns_Param\":[{\"Transactionid\":\"BB" + order + "\"}],\"Remarks\":null,\"Transaction_Time\":\"" + today() + "T10:00:00\"}");
    }

    // The order is the multipart form's "formobj" part, the app's PlaceOrder as JSON.
    Object placeOrder(Map<String, String> p) {
        String form = p.getOrDefault("formobj", "");
        Map<String, Object> service = find(services, "serviceID", jsonValue(form, "serviceId"));
        Map<String, Object> operator = find(operators, "operatorID", jsonValue(form, "operatorId"));
        if (service == null || operator == null) return map("status", 0, "msg", "Choose a service and an operator");
        orders.add(0, map("orderId", "EC" + nextOrder++, "serviceId", service.get("serviceID"), "serviceName", service.get("serviceName"),
                "operatorId", operator.get("operatorID"), "operatorName", operator.get("operatorName"), "amount", jsonValue(form, "amount"),
                "quantity", jsonValue(form, "productQuantity"), "mobile", jsonValue(form, "mobile"), "email", jsonValue(form, "email"),
                "customer", jsonValue(form, "JSONData"), "status", "Requested", "statusId", 1, "date", today()));
        return map("status", 1, "msg", "Order placed");
    }

    Object transfer(Map<String, String> p) {
        Map<String, Object> member = find(members, "mobile", p.get("TargetMobileNumber"));
        double amount = number(p.get("Amount"));
        if (member == null) return map("status", 0, "msg", "No such member");
        if (amount <= 0 || amount > balance) return map("status", 0, "msg", "Insufficient balance");
        balance -= amount;
        member.put("balance", (Double) member.get("balance") + amount);
        debit(amount, "Transfer to " + member.get("memID"));
        return map("status", 1, "msg", "Transferred " + p.get("Amount") + " to " + member.get("name"));
    }

    Object joinMember(Map<String, String> p) {
        Map<String, Object> m = member("M" + (2000 + members.size() + 1), p.get("F_Name") + " " + p.get("L_Name"), p.get("Mobile"), 0.0);
        m.putAll(map("email", p.get("Email"), "gender", p.get("Gender"), "age", p.get("Age"), "company", p.get("Company"),
                "state", p.get("State"), "city", p.get("City"), "address1", p.get("Address"), "panNumber", p.get("Pan_Card_No"),
                "nameOnPANCard", p.get("Name_On_PAN"), "userId", p.get("User_ID"), "group", p.get("Group"),
                "post", "2".equals(p.get("Group")) ? "Distributor" : "Retailer"));
        members.add(m);
        return map("status", 1, "msg", "Member " + m.get("memID") + " joined");
    }

    Object updateMember(Map<String, String> p) {
        Map<String, Object> m = find(members, "memID", p.get("Child_Mem_ID"));
        if (m == null) return map("status", 0, "msg", "No such member");
        m.putAll(map("name", p.get("Update_F_Name") + " " + p.get("Update_L_Name"), "email", p.get("Update_Email"),
                "gender", p.get("Update_Gender"), "age", p.get("Update_Age"), "company", p.get("Update_Company"),
                "state", p.get("Update_State"), "city", p.get("Update_City"), "address1", p.get("Update_Address"),
                "panNumber", p.get("Update_Pan_No"), "nameOnPANCard", p.get("Name_On_PAN"), "userId", p.get("Update_User_ID"),
                "status", p.get("Update_Status")));
        return map("status", 1, "msg", "Member " + m.get("memID") + " updated");
    }

    Object bank(String bankId, String owner) {
        if (bankId == null || bankId.isEmpty()) return ok(list(kv(owner + " Bank A/C 1", "B1"), kv(owner + " Bank A/C 2", "B2")));
        return ok(list(map("bankName", owner + " Bank A/C " + bankId.substring(1), "branchAddress", "Main Branch", "accountNo", "00011122" + bankId)));
    }

    // An AEPS transaction: 1 balance, 2 withdrawal, 3 mini statement.
    Object aeps(Map<String, String> p) {
        String body = p.getOrDefault("body", "");
        int type = (int) number(jsonValue(body, "type"));
        double amount = number(jsonValue(body, "amount"));
        int order = nextOrder++;
        if (type == 2) {
            balance += amount;
            aepsReport.add(0, map("orderId", "AE" + order, "amount", String.valueOf(amount), "status", "Success", "date", today()));
            ledger.add(0, map("date", today(), "description", "AEPS withdrawal", "credit", amount, "debit", 0.0, "balance", balance));
        }
        String statement = type == 3 ? "[{\"date\":\"" + today() + "\",\"txnType\":\"CR\",\"amount\":\"1000\",\"narration\":\"Salary\"}]" : "";
        return map("status", 1, "isAppOut", false, "msg", "Transaction successful", "refNo", "RRN" + order, "balance", 12500.0, "arrData", statement);
    }

    void debit(double amount, String what) {
        ledger.add(0, map("date", today(), "description", what, "credit", 0.0, "debit", amount, "balance", balance));
    }

    // The first value under key: a string (unescaped) or a bare number or word.
    static String jsonValue(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([^,}\\]]*))").matcher(json);
        if (!m.find()) return "";
        return m.group(1) != null ? m.group(1).replace("\\\"", "\"").replace("\\\\", "\\") : m.group(2).trim();
    }

    static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static boolean matches(Object value, String wanted) {
        return wanted == null || wanted.isEmpty() || wanted.equals(String.valueOf(value));
    }

    static String zeroIsAll(String wanted) {
        return "0".equals(wanted) ? "" : wanted;
    }

    // The rows dated from..to, both sent in the app's pattern; an empty end leaves that side open.
    static List<Map<String, Object>> between(List<Map<String, Object>> rows, String from, String to, String pattern) {
        String first = day(from, pattern), last = day(to, pattern);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            String date = String.valueOf(row.get("date"));
            if ((first.isEmpty() || date.compareTo(first) >= 0) && (last.isEmpty() || date.compareTo(last) <= 0)) out.add(row);
        }
        return out;
    }

    static String day(String sent, String pattern) {
        if (sent == null || sent.isEmpty()) return "";
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new SimpleDateFormat(pattern, Locale.US).parse(sent));
        } catch (java.text.ParseException e) {
            return "";
        }
    }

    static List<Map<String, Object>> filter(List<Map<String, Object>> rows, String key, String wanted) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) if (matches(row.get(key), wanted)) out.add(row);
        return out;
    }

    static List<Map<String, Object>> search(List<Map<String, Object>> rows, String wanted, String... keys) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            boolean hit = wanted == null || wanted.isEmpty();
            for (String key : keys) hit |= String.valueOf(row.get(key)).equals(wanted);
            if (hit) out.add(row);
        }
        return out;
    }

    static Map<String, Object> find(List<Map<String, Object>> rows, String key, String wanted) {
        for (Map<String, Object> row : rows) if (String.valueOf(row.get(key)).equals(wanted)) return row;
        return null;
    }

    static Map<String, Object> member(String id, String name, String mobile, double balance) {
        return map("memID", id, "name", name, "mobile", mobile, "userId", id.toLowerCase(Locale.US), "group", "3", "post", "Retailer",
                "status", "Activate", "balance", balance, "minbal", 100.0);
    }

    static Map<String, Object> op(String name, String code) {
        return map("operatorName", name, "opCode", code);
    }

    static Map<String, Object> kv(String text, String value) {
        return map("text", text, "value", value);
    }

    static Map<String, Object> plan(String amount, String validity, String description) {
        return map("amount", amount, "validity", validity, "description", description);
    }

    static Map<String, Object> field(String name, String value) {
        return map("paramName", name, "paramValue", value);
    }

    static Map<String, Object> ok(Object rows) {
        return map("status", 1, "msg", "", "isAppOut", false, "dataList", rows);
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    @SafeVarargs
    static <T> List<T> list(T... items) {
        return new ArrayList<>(java.util.Arrays.asList(items));
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    // Keeps the text parts of a multipart form.
    static void multipart(String body, Map<String, String> into) {
        Matcher m = Pattern.compile("name=\"([^\"]+)\"(?:; filename=\"[^\"]*\")?\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n(.*?)\\r\\n--", Pattern.DOTALL).matcher(body);
        while (m.find()) into.put(m.group(1), m.group(2));
    }

    static String json(Object value) {
        if (value == null) return "null";
        if (value instanceof String) return '"' + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + '"';
        if (value instanceof Number || value instanceof Boolean) return String.valueOf(value);
        StringBuilder out = new StringBuilder();
        if (value instanceof Map) {
            out.append('{');
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (out.length() > 1) out.append(',');
                out.append(json(String.valueOf(e.getKey()))).append(':').append(json(e.getValue()));
            }
            return out.append('}').toString();
        }
        out.append('[');
        for (Object item : (List<?>) value) {
            if (out.length() > 1) out.append(',');
            out.append(json(item));
        }
        return out.append(']').toString();
    }
}
