// Stand-in for Material3's DrawerValue; library code, not rebuilt: only the members the app's files call.
package unnamed

enum class DrawerValue { Closed, Open }
