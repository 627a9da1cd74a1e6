package com.belrozo.videobox.repository.other

/**
 * The three states a ResourceState reports.
 */
enum class Status { SUCCESS, ERROR, LOADING }
