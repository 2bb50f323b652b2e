// Stand-in for androidx.collection MutableObjectIntMap of action labels; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Action ids by label. */
class LabelMap : HashMap<CharSequence, Int>()
