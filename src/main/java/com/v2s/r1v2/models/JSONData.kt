/*
 * A key and value string pair, both given at construction.
 */
package com.v2s.r1v2.models

class JSONData(var key: String, var value: String)
