/*
 * Pairs a tag string with a nullable Uri, both set at construction.
 */
package com.v2s.r1v2.models

import android.net.Uri

class ImageData(var tag: String, var uri: Uri?)
