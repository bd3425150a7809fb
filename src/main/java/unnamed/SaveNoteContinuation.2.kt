package unnamed

suspend fun OutputScope.copyFrom(input: InputChannel, settings: TransferSettings) {
    ChannelCopy(settings, input, output, 8193L).run(true)
    // Reached only if the copy returns normally; a throw from run leaves the output unfinished.
    output.finish()
}
