/*
 * Generic wrapper that holds a T under devFunctionGet, and since T is unbounded it may be
 * nullable.
 */
package com.lanviza.ishome.bean

data class RspBaseSirenBean<T>(var devFunctionGet: T)
