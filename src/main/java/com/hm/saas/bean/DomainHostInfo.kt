/*
 * Mutable holder for four domain strings, each defaulting to empty.
 */
package com.hm.saas.bean

data class DomainHostInfo(
    var saasDomain: String = "",
    var webDomain: String = "",//h5的域名
    var logDomain: String = "",//日志域名
    var alexaDomain: String = ""
);
