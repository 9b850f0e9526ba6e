/*
 * Data holder pairing a nullable name with a nullable id.
 */
package com.briviza.mxm.bean

data class TypeBean(var name: String?, var id: String?)
