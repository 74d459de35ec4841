package dalvivan.me.lightbookkeeping

/** The code's name for a Koin module that a fragment loads while it lives. */
typealias ModuleEntry = org.koin.core.module.Module
