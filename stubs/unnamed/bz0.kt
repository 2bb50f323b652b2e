// Stand-in for a Compose foundation gesture handler type (the press planner); library code, not rebuilt: only the members the app's files call.
package unnamed

/** What a counted press is handed to when the pointer is precise. */
interface bz0
