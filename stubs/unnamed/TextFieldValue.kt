// Stand-in for Compose text input's TextFieldValue; library code, not rebuilt: only the members the app's files call.
package unnamed

/** A text field's text, selection and composing range. */
class TextFieldValue(@JvmField val text: RichText, @JvmField val selection: Long, @JvmField val composition: TextRangeValue?)
