/*
 * Gson type token for reading JSON into an ArrayList<FilesConfig>.
 */
package app.listeners

import com.google.gson.reflect.TypeToken
import com.v2s.r1v2.models.FilesConfig

class FilesConfigTypeToken : TypeToken<ArrayList<FilesConfig>>()
