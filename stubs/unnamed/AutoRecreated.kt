// Stand-in for androidx.savedstate's auto-recreated class (a class with a default constructor); library code, not rebuilt: only the members the app's files call.
package unnamed

/** A class recreated through its no-argument constructor. */
class AutoRecreated
