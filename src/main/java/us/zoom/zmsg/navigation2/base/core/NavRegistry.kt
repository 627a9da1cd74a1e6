/*
 * Shared registry maps: provider instances by path, the latest meta per request class, and all
 * metas per class.
 */
package us.zoom.zmsg.navigation2.base.core

import us.zoom.zmsg.navigation2.base.request.NavRequest

internal object NavRegistry {

    val serviceInstances: HashMap<String, NavRequest<*, *>> = HashMap()
    val metaByClass: HashMap<Class<*>, ProviderMeta> = HashMap()
    val metaListByClass: HashMap<Class<*>, MutableList<ProviderMeta>> = HashMap()
}
