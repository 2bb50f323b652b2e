// Stand-in for Compose foundation's MutatePriority; library code, not rebuilt: only the members the app's files call.
package unnamed

enum class InputPriority { Default, UserInput, PreventUserInput }
