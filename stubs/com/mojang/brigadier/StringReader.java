// Stand-in for Brigadier's StringReader: the typed line.
package com.mojang.brigadier;

public record StringReader(String getString) {}
