/*
 * Prints the failure from the local policy flow and emits false, so collectors still get a result.
 */
package com.hm.pass.utils

import kotlinx.coroutines.flow.FlowCollector

internal class LocalTimePolicyError {
    suspend operator fun invoke(collector: FlowCollector<Boolean>, e: Throwable) {
        e.printStackTrace()
        collector.emit(false)
    }
}
