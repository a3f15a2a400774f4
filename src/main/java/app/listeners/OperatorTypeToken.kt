package app.listeners

import com.google.gson.reflect.TypeToken
import com.v2s.r1v2.models.Operator

/**
 * Subclass keeps ArrayList<Operator> visible to Gson despite type erasure.
 */
class OperatorTypeToken : TypeToken<ArrayList<Operator>>()
