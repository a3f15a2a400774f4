/*
 * Bridges an activity to an external fingerprint RD service app through two activity results.
 * getDeviceInfo stores the PidOptions XML and a callback, then launches the INFO action.
 * onActivityResult checks that reply for a ready device and calls captureRequest, which launches
 * the CAPTURE action with that XML. The capture reply's PID_DATA XML is parsed into pidData and
 * flattened by prepareJsonDataForRequest into a CaptureResponse passed to the stored callback.
 * Failures at any step only show a dialog. The selected package and request codes default to the
 * MANTRA values and must match the device app in use.
 */
package com.v2s.r1v2.aeps

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.v2s.r1v2.activities.BaseActivity
import com.v2s.r1v2.aeps.models.CaptureResponse
import com.v2s.r1v2.aeps.models.PidData
import org.simpleframework.xml.Serializer
import org.simpleframework.xml.core.Persister

open class BaseAepsActivity : BaseActivity() {

    /**
     * Parsed result of the latest capture reply; prepareJsonDataForRequest reads only this field.
     */
    private var pidData: PidData? = null
    private var serializer: Serializer? = null
    var selectedPackageName = PackageName.MANTRA.value
    var selectedRequestCodeForInfo = InfoRequest.MANTRA.value
    var selectedRequestCodeForCapture = CaptureRequest.MANTRA.value
    private var captureRequestXML = CaptureRequestXML.OTHER.value

    /**
     * Set by getDeviceInfo and invoked only from prepareJsonDataForRequest, so getDeviceInfo must
     * run before any capture reply is handled.
     */
    private lateinit var captureResponse: (CaptureResponse) -> Unit


    private val PID_DATA = "PID_DATA"
    private val PID_OPTIONS = "PID_OPTIONS"

    /**
     * Copies the Resp, DeviceInfo, Skey, Hmac and Data parts of pidData into one CaptureResponse
     * and hands it to the stored callback.
     */
    private fun prepareJsonDataForRequest() {
        if (pidData == null) {
            showDialog(
                this, "kuchh to gadbad hai"
            )
        } else {
            val response = CaptureResponse()
            response.errCode = pidData?._Resp?.errCode
            response.errInfo = pidData?._Resp?.errInfo
            response.fCount = pidData?._Resp?.fCount
            response.fType = pidData?._Resp?.fType
            response.nmPoints = pidData?._Resp?.nmPoints
            response.qScore = pidData?._Resp?.qScore
            // A missing or empty count becomes 0 and "2" becomes 2; non-numeric text throws, and
            // the outer catch in onActivityResult turns that into a dialog.
            val iCount = if (pidData?._Resp?.iCount == null || pidData?._Resp?.iCount == "") 0 else Integer.parseInt(pidData?._Resp?.iCount)
            response.iCount = iCount
            response.iType = pidData?._Resp?.iType
            val pCount = if (pidData?._Resp?.pCount == null || pidData?._Resp?.pCount == "") 0 else Integer.parseInt(pidData?._Resp?.pCount)
            response.pCount = pCount
            response.pType = pidData?._Resp?.pType
            response.dpID = pidData?._DeviceInfo?.dpId
            response.rdsID = pidData?._DeviceInfo?.rdsId
            response.rdsVer = pidData?._DeviceInfo?.rdsVer
            response.dc = pidData?._DeviceInfo?.dc
            response.mi = pidData?._DeviceInfo?.mi
            response.mc = pidData?._DeviceInfo?.mc
            var additionalInfoLength = 0
            if ((pidData?._DeviceInfo?.add_info?.params?.size ?: 0) > 0) {
                additionalInfoLength = pidData?._DeviceInfo?.add_info?.params?.size!!
            }
            // device serial number from the additional info params
            var additionalInfoSrno = ""
            if (additionalInfoLength > 0) {
                val additionalInfoArray =
                    pidData?._DeviceInfo?.add_info?.params
                // Matches the name case-insensitively, so "SRNO" counts too; if several params
                // match, the last one wins.
                for (param in additionalInfoArray!!) {
                    if (param.name.equals("srno", ignoreCase = true)) {
                        additionalInfoSrno = param.value
                    }
                }
            }
            response.sysid = additionalInfoSrno
            response.ci = pidData?._Skey?.ci
            response.sessionKey = pidData?._Skey?.value
            response.hmac = pidData?._Hmac
            response.pidDatatype = pidData?._Data?.type
            response.piddata = pidData?._Data?.value
            captureResponse(response)
        }
    }

    /**
     * Sends the PidOptions chosen in getDeviceInfo; the capture request code routes the reply to
     * the PID_DATA branch of onActivityResult.
     */
    fun captureRequest() {
        val intent = Intent()
        intent.action = DeviceAction.CAPTURE.value
        intent.putExtra(PID_OPTIONS, captureRequestXML)
        startActivityForResult(intent, selectedRequestCodeForCapture)
    }

    /**
     * Starts the two-step flow with the info request code of the selected device.
     */
    fun getDeviceInfo(
        captureXML: String = CaptureRequestXML.OTHER.value,
        response: (CaptureResponse) -> Unit
    ) {
        captureRequestXML = captureXML
        val intent = Intent()
        intent.action = DeviceAction.INFO.value
        startActivityForResult(intent, selectedRequestCodeForInfo)

        // Assigned after the launch; this is enough because the reply arrives in a later
        // onActivityResult call.
        captureResponse = response
    }

    /**
     * Counts the RD service as installed only when the package has a launch intent that resolves
     * to an activity; otherwise it opens that package's Play Store page and returns false.
     */
    fun isRdServiceInstalled(): Boolean {
        var ins = false
        val packageIntent: Intent? =
            packageManager.getLaunchIntentForPackage(selectedPackageName)
        if (packageIntent != null) {
            if (packageManager.queryIntentActivities(packageIntent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()) {
                ins = true
            }

        }
        if (ins) {
            return true
        } else {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id=" + selectedPackageName
                    )
                )
            )
            return  false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // Morpho info reply: a "RDService" extra containing NOTREADY stops the flow; otherwise
            // any non-empty RD_SERVICE_INFO text starts a capture.
            if (requestCode == InfoRequest.MORPHO.value) {
                val isDeviceAvailable = data?.getStringExtra("RDService")
                if (isDeviceAvailable != null && isDeviceAvailable.contains("NOTREADY")) {
                    showDialog(this@BaseAepsActivity, "YOUR DEVICE IS NOT CONNECTED.or Other error Display")
                } else {
                    var devInfo = data?.getStringExtra(InfoType.RD_SERVICE.value)
                    if (!devInfo.isNullOrEmpty() && devInfo?.isEmpty() == false) {
                        captureRequest()
                    } else {
                        showDialog(this@BaseAepsActivity,
                            "Something went wrong. Please connect the scanning device and try again")
                    }
                }

            } else if (requestCode == InfoRequest.MANTRA.value) {
                // Mantra info reply: a DNC or DNR extra means failure, whatever its value.
                val dnc = data?.getStringExtra("DNC")
                val dnr = data?.getStringExtra("DNR")
                if (dnc != null) {
                    showDialog(this@BaseAepsActivity, "Device not connected. Please connect the scanning device and try again")
                } else if (dnr != null) {
                    showDialog(this@BaseAepsActivity,
                        "Something went wrong. Please connect the scanning device and try again")
                } else {
                    val devInfo = data?.getStringExtra(InfoType.RD_SERVICE.value)
                    // NOTREADY must be tested before READY, because "NOTREADY" also contains
                    // "READY".
                    if (devInfo.isNullOrEmpty() || devInfo.equals("", ignoreCase = true) || devInfo.contains("NOTREADY")) {
                        showDialog(this@BaseAepsActivity,
                            "Please check if scanning device is connected properly and try again.")
                    } else if (devInfo.contains("READY")) {
                        captureRequest()
                    } else {
                        showDialog(this@BaseAepsActivity,
                            "Please check if scanning device is connected properly and try again.")
                    }
                }
            } else if (requestCode == CaptureRequest.MANTRA.value || requestCode == CaptureRequest.MORPHO.value) {
                val pidDataXml = data?.getStringExtra(PID_DATA)
                try {
                    // Uses Simple XML to map the PID_DATA string onto PidData; a null or malformed
                    // string lands in the catch below.
                    serializer = Persister()
                    pidData = (serializer as Persister).read(PidData::class.java, pidDataXml)
                } catch (ex: Exception){
                    ex.printStackTrace()
                    // No PID data (cancelled or unreadable): the earlier capture is not sent again.
                    pidData = null
                }
                // Only error code 0 is a capture; 720 or "Device not ready" means the device failed
                if (pidData!= null && pidData?._Resp != null && pidData?._Resp?.errCode == "0" &&
                            (pidData?._Resp?.errInfo == null || pidData?._Resp?.errInfo == "" || !pidData?._Resp?.errInfo.equals("Device not ready", ignoreCase = true))) {
                    prepareJsonDataForRequest()
                } else {
                    // Resp present with an error code other than 720 shows that code's errInfo; a
                    // null or unparsed pidData, a missing Resp, or code 720 falls through to the
                    // generic message. For example, errCode "0" with errInfo "Device not ready"
                    // shows "Device not ready".
                    if (pidData != null && pidData?._Resp != null && pidData?._Resp?.errCode != "720") {
                        // Inside this branch, only a null errInfo can still be true; it ends the
                        // handler without any dialog.
                        if (pidData == null || pidData?._Resp == null || pidData?._Resp?.errInfo == null) {
                            return
                        }
                        val errInfo = pidData?._Resp?.errInfo
                        showDialog(this@BaseAepsActivity, "$errInfo")
                        return
                    }
                    showDialog(this@BaseAepsActivity,
                        "Please check if scanning device is connected properly and try again.")
                }
            }
        } catch (ex: Exception) {
            // Catches failures from any branch, such as a bad count number, and shows the last
            // errInfo, the request code and the exception message together.
            showDialog(this@BaseAepsActivity, "${pidData?._Resp?.errInfo}$requestCode e : ${ex.message}")
        }
    }

    /**
     * Request codes for capture replies; all four codes in this enum and InfoRequest are distinct,
     * so onActivityResult can tell which launch a reply belongs to.
     */
    enum class CaptureRequest(val value:Int) {
            MANTRA(2),
            MORPHO(3)
    }

    /**
     * Request codes for info replies, chosen through selectedRequestCodeForInfo.
     */
    enum class InfoRequest(val value:Int) {
            MANTRA(0),
            MORPHO(1)
    }

    /**
     * Intent actions that the external RD service app answers; the intents name no package.
     */
    enum class DeviceAction(val value:String) {
            INFO("in.gov.uidai.rdservice.fp.INFO"),
            CAPTURE("in.gov.uidai.rdservice.fp.CAPTURE")
    }

    /**
     * Only RD_SERVICE is read as an extra in this class.
     */
    enum class InfoType(val value:String) {
            DEVICE("DEVICE_INFO"),
            RD_SERVICE("RD_SERVICE_INFO")
    }

    /**
     * Play Store package ids used by isRdServiceInstalled.
     */
    enum class PackageName(val value:String) {
            MANTRA("com.mantra.rdservice"),
           MORPHO("com.scl.rdservice")
    }

    /**
     * PidOptions XML sent as the PID_OPTIONS extra; the values differ in attributes such as fType
     * and timeout, and only the EKYC variants carry a wadh attribute.
     */
    enum class CaptureRequestXML(val value:String){
        OTHER("<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\" fType=\"0\" iCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"15000\" posh=\"UNKNOWN\"  /></PidOptions>"),
        EKYC("<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\" fType=\"1\" iCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"15000\" wadh=\"E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=\" posh=\"UNKNOWN\" /></PidOptions>"),
        EKYC1("<?xml version=\"1.0\"?><PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\" fType=\"0\" iCount=\"0\" iType=\"\" pCount=\"0\" pType=\"\" format=\"0\" pidVer=\"2.0\" timeout=\"200\" wadh=\"E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=\" posh=\"UNKNOWN\" /><Demo></Demo><CustOpts><Param name=\"\" value=\"\" /></CustOpts></PidOptions>")
    }
}
