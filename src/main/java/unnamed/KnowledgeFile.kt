package unnamed

/** A document attached to the chat as knowledge: its name and extracted text (kept on the phone). */
data class KnowledgeFile(@JvmField val name: String, @JvmField val text: String)

/** A passage of a knowledge file and its keyword score for the question. */
data class KnowledgeChunk(@JvmField val file: KnowledgeFile, @JvmField val index: Int, @JvmField val text: String, @JvmField val score: Double)
