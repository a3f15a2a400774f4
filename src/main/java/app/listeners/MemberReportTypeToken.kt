/*
 * Gson type token for reading JSON into an ArrayList<MemberReport>.
 */
package app.listeners

import com.google.gson.reflect.TypeToken
import com.v2s.r1v2.models.MemberReport

class MemberReportTypeToken : TypeToken<ArrayList<MemberReport>>()
