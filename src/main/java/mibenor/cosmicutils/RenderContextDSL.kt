package mibenor.cosmicutils

/** Marks the render context DSL, so that an inner block cannot reach an outer context's members */
@DslMarker
annotation class RenderContextDSL
