package app.listeners

import com.google.gson.reflect.TypeToken
import com.v2s.r1v2.models.LayoutConfig

/**
 * Subclass keeps ArrayList<LayoutConfig> visible to Gson despite type erasure.
 */
class LayoutConfigTypeToken : TypeToken<ArrayList<LayoutConfig>>()
