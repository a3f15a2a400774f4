/*
 * A service id, a nullable name and an Int status, all defaulted.
 */
package com.v2s.r1v2.models

class ServiceList(var serviceID: Int = 0, var serviceName: String? = null, var status: Int = 0)
