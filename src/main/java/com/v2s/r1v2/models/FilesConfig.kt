/*
 * Holds one keyName string, which is the class's only field.
 */
package com.v2s.r1v2.models

class FilesConfig {
    var keyName: String = ""
}
