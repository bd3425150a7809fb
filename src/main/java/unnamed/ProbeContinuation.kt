package unnamed

suspend fun runPrimaryTask(): Any? {
    return SharedTasks.primary.execute()
}

suspend fun loadSettings(): Any? {
    val settings = AppServices.getSettings()
    return SettingsLoader(SettingsReader(settings)).load()
}

suspend fun probe(): Int {
    val configs = AppServices.getConfigStore()
    // Read on every call; nothing is cached between probes.
    val resolvedConfig = configs.read()
    return resolvedConfig.current().value
}
