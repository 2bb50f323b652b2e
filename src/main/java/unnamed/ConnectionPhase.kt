package unnamed

/**
 * Where the connection to the engine or the computer stands. [Failed] means the built-in engine
 * could not start; the main screen then shows "The engine could not start" with the error text.
 */
enum class ConnectionPhase { Starting, Ready, NeedsLogin, NeedsSetup, Unreachable, Failed }
