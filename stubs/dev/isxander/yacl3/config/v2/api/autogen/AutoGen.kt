// Stand-in for YACL v3 (not served here).
package dev.isxander.yacl3.config.v2.api.autogen

@Target(AnnotationTarget.FIELD) annotation class AutoGen(val category: String)
annotation class TickBox
annotation class IntField
annotation class FloatField
annotation class DoubleField
