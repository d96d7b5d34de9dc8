// Stand-in for Brigadier's command context: carries the source.
package com.mojang.brigadier.context;

public record CommandContext<S>(S getSource) {
}
