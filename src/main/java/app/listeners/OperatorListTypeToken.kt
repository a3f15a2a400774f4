/*
 * Gson type token for reading JSON into an ArrayList<OperatorList>.
 */
package app.listeners

import com.google.gson.reflect.TypeToken
import com.v2s.r1v2.models.OperatorList

class OperatorListTypeToken : TypeToken<ArrayList<OperatorList>>()
