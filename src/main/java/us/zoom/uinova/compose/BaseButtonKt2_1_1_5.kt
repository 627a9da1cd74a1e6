package us.zoom.uinova.compose
