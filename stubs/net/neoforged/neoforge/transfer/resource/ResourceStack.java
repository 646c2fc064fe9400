// Stand-in of NeoForge's ResourceStack: a resource and an amount.
package net.neoforged.neoforge.transfer.resource;

public record ResourceStack<T extends Resource>(T resource, int amount) {
}
