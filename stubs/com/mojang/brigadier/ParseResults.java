// Stand-in for Brigadier's ParseResults: the typed line and its source.
package com.mojang.brigadier;

public record ParseResults<S>(StringReader getReader, S source) {}
