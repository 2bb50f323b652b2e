// Stand-in for Compose UI's TextInputService handle; library code, not rebuilt: only the members the app's files call.
package unnamed

/** The text input service. */
interface TextInputHandle
