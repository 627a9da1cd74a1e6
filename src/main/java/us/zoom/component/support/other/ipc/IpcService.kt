/*
 * Marks a service as both an SPI service and an xbinder binder.
 */
package us.zoom.component.support.other.ipc

import us.zoom.android.spi.core.SpiService
import us.zoom.xbinder.ILightBinder

interface IpcService : SpiService, ILightBinder
