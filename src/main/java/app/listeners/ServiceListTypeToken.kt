/*
 * Gson type token for reading JSON into an ArrayList<ServiceList>.
 */
package app.listeners

import com.google.gson.reflect.TypeToken
import com.v2s.r1v2.models.ServiceList

class ServiceListTypeToken : TypeToken<ArrayList<ServiceList>>()
