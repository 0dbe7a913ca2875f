package app.chat4

/** Sign-in was asked for while no cellular, Wi-Fi or Bluetooth network is up. */
object NoConnection : UiEvent()
