/*
 * Simple XML maps the PID_DATA document onto these classes. strict = false skips any element or
 * attribute that has no field, and required = false leaves a missing one null, so a partial or
 * extended reply still parses.
 */
package com.v2s.r1v2.aeps.models

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

/** The RD service's PID_DATA XML. */
@Root(name = "PidData", strict = false)
class PidData {
    @field:Element(name = "Resp", required = false)
    var _Resp: Resp? = null

    @field:Element(name = "DeviceInfo", required = false)
    var _DeviceInfo: DeviceInfo? = null

    @field:Element(name = "Skey", required = false)
    var _Skey: Skey? = null

    @field:Element(name = "Hmac", required = false)
    var _Hmac: String? = null

    @field:Element(name = "Data", required = false)
    var _Data: Data? = null

    @Root(strict = false)
    class Resp {
        /**
         * These attributes carry no name, so each binds by its field name: renaming errCode would
         * stop it from reading errCode="0".
         */
        @field:Attribute(required = false) var errCode: String? = null
        @field:Attribute(required = false) var errInfo: String? = null
        @field:Attribute(required = false) var fCount: String? = null
        @field:Attribute(required = false) var fType: String? = null
        @field:Attribute(required = false) var nmPoints: String? = null
        @field:Attribute(required = false) var qScore: String? = null
        /**
         * The counts stay strings here; CaptureResponse holds iCount and pCount as Ints.
         */
        @field:Attribute(required = false) var iCount: String? = null
        @field:Attribute(required = false) var iType: String? = null
        @field:Attribute(required = false) var pCount: String? = null
        @field:Attribute(required = false) var pType: String? = null
    }

    @Root(strict = false)
    class DeviceInfo {
        @field:Attribute(required = false) var dpId: String? = null
        @field:Attribute(required = false) var rdsId: String? = null
        @field:Attribute(required = false) var rdsVer: String? = null
        @field:Attribute(required = false) var dc: String? = null
        @field:Attribute(required = false) var mi: String? = null
        @field:Attribute(required = false) var mc: String? = null

        @field:Element(name = "additional_info", required = false)
        var add_info: AdditionalInfo? = null
    }

    @Root(strict = false)
    class AdditionalInfo {
        /**
         * inline = true reads the Param elements directly under additional_info, with no wrapping
         * list element. When there are none, params stays null.
         */
        @field:ElementList(entry = "Param", inline = true, required = false)
        var params: MutableList<Param>? = null
    }

    @Root(strict = false)
    class Param {
        @field:Attribute(required = false) var name: String = ""
        @field:Attribute(required = false) var value: String = ""
    }

    @Root(strict = false)
    class Skey {
        @field:Attribute(required = false) var ci: String? = null
        @field:Text(required = false) var value: String? = null
    }

    @Root(strict = false)
    class Data {
        @field:Attribute(required = false) var type: String? = null
        @field:Text(required = false) var value: String? = null
    }
}
