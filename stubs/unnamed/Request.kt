// Stand-in for a Compose library request/spec type (as RequestMapper returns it: a vectorized animation spec); library code, not rebuilt: only the members the app's files call.
package unnamed

/** What a RequestMapper builds; nothing is read from it here. */
interface Request
