/*
 * RoleAdapter shows text; value goes with it, and both are required.
 */
package com.v2s.r1v2.models

class KeyValue(var text: String, var value: String)
