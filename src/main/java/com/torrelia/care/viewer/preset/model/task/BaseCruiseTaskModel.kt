package com.torrelia.care.viewer.preset.model.task

import androidx.annotation.Keep

/**
 * Common base of the cruise task models (garrison, screenshots); it holds no state of its own, so
 * equality is left to each model.
 */
@Keep
open class BaseCruiseTaskModel
