/*
 * Gson type token for reading JSON into an ArrayList<FundReport>.
 */
package app.listeners

import com.google.gson.reflect.TypeToken
import com.v2s.r1v2.models.FundReport

class FundReportTypeToken : TypeToken<ArrayList<FundReport>>()
