package com.hm.pass.utils

/**
 * Carries the SDK error code of a failed request out of a suspended call, so the caller's flow
 * catch sees it as an exception.
 */
class MyException(val errorCode: Int) : Exception("errorCode = $errorCode")
