/*
 * Gson type token for reading a JSON array into ArrayList<BillerCategory>.
 */
package app.listeners

import com.google.gson.reflect.TypeToken
import com.v2s.r1v2.models.BillerCategory

class BillerCategoryTypeToken : TypeToken<ArrayList<BillerCategory>>()
