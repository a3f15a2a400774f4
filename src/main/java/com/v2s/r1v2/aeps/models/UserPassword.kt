/*
 * A login pair whose defaults are read from AppConstants at construction.
 */
package com.v2s.r1v2.aeps.models

import app.dialogs.AppConstants

class UserPassword(
    var username: String = AppConstants.username,
    var password: String = AppConstants.password
)
