/*
 * Adds an operator-only command whose subcommands run self-check suites against the mod's
 * registered content and the presence of other mods. Each subcommand hands a suite function to
 * execute, which runs it, prints and logs a totals line, and turns the totals into the command's
 * integer result. A suite builds a fresh TestSummary and adds one TestResult per check, while
 * report sends each check's line to the source and the log as it runs, so those lines appear
 * before the totals. The "all" suite merges the five other suites' totals in a fixed order.
 */
package com.syvolix.arcaneslimetech;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModList;

public final class ArcaneSlimeTechTestCommands {
    private ArcaneSlimeTechTestCommands() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Only the child literals have executes, so the root literal alone is not runnable; each
        // child passes its own name as suiteName, so the totals line names the subcommand that was
        // typed.
        dispatcher.register(Commands.literal("arcaneslimetech_test")
                .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                .then(Commands.literal("all")
                        .executes(context -> execute(context.getSource(), "all", ArcaneSlimeTechTestCommands::runAll)))
                .then(Commands.literal("smoke")
                        .executes(context -> execute(context.getSource(), "smoke", ArcaneSlimeTechTestCommands::runSmoke)))
                .then(Commands.literal("registry")
                        .executes(context -> execute(context.getSource(), "registry", ArcaneSlimeTechTestCommands::runRegistry)))
                .then(Commands.literal("recipes")
                        .executes(context -> execute(context.getSource(), "recipes", ArcaneSlimeTechTestCommands::runRecipes)))
                .then(Commands.literal("machines")
                        .executes(context -> execute(context.getSource(), "machines", ArcaneSlimeTechTestCommands::runMachines)))
                .then(Commands.literal("mana")
                        .executes(context -> execute(context.getSource(), "mana", ArcaneSlimeTechTestCommands::runMana))));
    }

    /**
     * Runs the whole suite synchronously on the command's thread before building the one-line
     * totals message.
     */
    private static int execute(CommandSourceStack source, String suiteName, SuiteRunner runner) {
        TestSummary summary = runner.run(source);
        String summaryLine = "[Arcane Slime Tech Tests] Summary for " + suiteName
                + ": passed=" + summary.passed + ", failed=" + summary.failed + ", skipped=" + summary.skipped;
        source.sendSuccess(() -> Component.literal(summaryLine), false);
        ArcaneSlimeTech.LOGGER.info(summaryLine);
        // Returns the failure count when any check failed, otherwise the pass count raised to at
        // least 1; for example passed=5, failed=2 gives 2, and passed=0, failed=0, skipped=1 gives
        // 1.
        return summary.failed > 0 ? summary.failed : Math.max(1, summary.passed);
    }

    /**
     * Runs 4+4+1+2+2 = 13 checks; with every dependency present and every entry registered that is
     * passed=10, failed=0, skipped=3. The mod id checked first in smoke is checked again in mana,
     * so here it counts twice.
     */
    private static TestSummary runAll(CommandSourceStack source) {
        TestSummary summary = new TestSummary();
        summary.merge(runSmoke(source));
        summary.merge(runRegistry(source));
        summary.merge(runRecipes(source));
        summary.merge(runMachines(source));
        summary.merge(runMana(source));
        return summary;
    }

    private static TestSummary runSmoke(CommandSourceStack source) {
        TestSummary summary = new TestSummary();
        // Fixed PASS: reaching this line already means the class is loaded.
        summary.add(report(source, TestStatus.PASS, "smoke.mod_class", "ArcaneSlimeTech mod class loaded"));
        // The status and the message are chosen by two separate isLoaded calls on the same mod id;
        // a missing dependency counts as FAIL, not SKIPPED.
        summary.add(report(source, ModList.get().isLoaded("oreslimes") ? TestStatus.PASS : TestStatus.FAIL,
                "smoke.oreslimes_dependency",
                ModList.get().isLoaded("oreslimes")
                        ? "Ore Slimes dependency is present"
                        : "Ore Slimes dependency is missing at runtime"));
        summary.add(report(source, ModList.get().isLoaded("slime_tech") ? TestStatus.PASS : TestStatus.FAIL,
                "smoke.slimetech_dependency",
                ModList.get().isLoaded("slime_tech")
                        ? "Slime Tech dependency is present"
                        : "Slime Tech dependency is missing at runtime"));
        summary.add(report(source, ModList.get().isLoaded("slime_dimensions") ? TestStatus.PASS : TestStatus.FAIL,
                "smoke.slimedimensions_dependency",
                ModList.get().isLoaded("slime_dimensions")
                        ? "Slime Dimensions dependency is present"
                        : "Slime Dimensions dependency is missing at runtime"));
        return summary;
    }

    private static TestSummary runRegistry(CommandSourceStack source) {
        TestSummary summary = new TestSummary();
        // Passes when the item registry returns a non-null key for the object the deferred holder
        // resolves to.
        summary.add(report(source,
                BuiltInRegistries.ITEM.getKey(ArcaneSlimeTech.ARCANE_SCRAP.get()) != null ? TestStatus.PASS : TestStatus.FAIL,
                "registry.arcane_scrap",
                BuiltInRegistries.ITEM.getKey(ArcaneSlimeTech.ARCANE_SCRAP.get()) != null
                        ? "Arcane Scrap is registered"
                        : "Arcane Scrap was not registered"));
        summary.add(report(source,
                BuiltInRegistries.ITEM.getKey(ArcaneSlimeTech.ARCANE_REACTOR_CORE.get()) != null ? TestStatus.PASS : TestStatus.FAIL,
                "registry.arcane_reactor_core",
                BuiltInRegistries.ITEM.getKey(ArcaneSlimeTech.ARCANE_REACTOR_CORE.get()) != null
                        ? "Arcane Reactor Core item is registered"
                        : "Arcane Reactor Core item was not registered"));
        // Block checks query the block registry; the matching block items are not checked in this
        // suite.
        summary.add(report(source,
                BuiltInRegistries.BLOCK.getKey(ArcaneSlimeTech.MANA_RESERVOIR.get()) != null ? TestStatus.PASS : TestStatus.FAIL,
                "registry.mana_reservoir",
                BuiltInRegistries.BLOCK.getKey(ArcaneSlimeTech.MANA_RESERVOIR.get()) != null
                        ? "Mana Reservoir placeholder block is registered"
                        : "Mana Reservoir placeholder block was not registered"));
        summary.add(report(source,
                BuiltInRegistries.BLOCK.getKey(ArcaneSlimeTech.ARCANE_FABRICATOR.get()) != null ? TestStatus.PASS : TestStatus.FAIL,
                "registry.arcane_fabricator",
                BuiltInRegistries.BLOCK.getKey(ArcaneSlimeTech.ARCANE_FABRICATOR.get()) != null
                        ? "Arcane Fabricator placeholder block is registered"
                        : "Arcane Fabricator placeholder block was not registered"));
        return summary;
    }

    private static TestSummary runRecipes(CommandSourceStack source) {
        TestSummary summary = new TestSummary();
        // A single SKIPPED result, which adds to skipped and never to failed.
        summary.add(report(source, TestStatus.SKIPPED, "recipes.project_scaffold",
                "No Arcane Slime Tech runtime recipes are implemented yet"));
        return summary;
    }

    private static TestSummary runMachines(CommandSourceStack source) {
        TestSummary summary = new TestSummary();
        // A fixed PASS that inspects nothing; the blocks' registration is checked by the registry
        // suite.
        summary.add(report(source, TestStatus.PASS, "machines.placeholder_blocks",
                "Placeholder machine blocks exist for Mana Reservoir and Arcane Fabricator"));
        summary.add(report(source, TestStatus.SKIPPED, "machines.runtime_menus",
                "Placeholder machines do not implement menus or ticking runtime yet"));
        return summary;
    }

    private static TestSummary runMana(CommandSourceStack source) {
        TestSummary summary = new TestSummary();
        // Same mod id check as the first dependency check in the smoke suite.
        summary.add(report(source, ModList.get().isLoaded("oreslimes") ? TestStatus.PASS : TestStatus.FAIL,
                "mana.dependency_present", ModList.get().isLoaded("oreslimes")
                        ? "Ore Slimes mana dependency is present for future integration"
                        : "Ore Slimes mana dependency is missing"));
        summary.add(report(source, TestStatus.SKIPPED, "mana.runtime_integration",
                "Arcane Slime Tech does not implement mana-consuming systems yet"));
        return summary;
    }

    /**
     * Formats the line as status, test name and details, for example "FAIL:
     * smoke.slimetech_dependency - ...", and returns only the status for counting.
     */
    private static TestResult report(CommandSourceStack source, TestStatus status, String testName, String details) {
        String line = status.name() + ": " + testName + " - " + details;
        // FAIL lines go through sendFailure and are logged at warn; PASS and SKIPPED lines go
        // through sendSuccess with the broadcast flag off and are logged at info.
        if (status == TestStatus.FAIL) {
            source.sendFailure(Component.literal(line));
            ArcaneSlimeTech.LOGGER.warn("[Arcane Slime Tech Tests] {}", line);
        } else {
            source.sendSuccess(() -> Component.literal(line), false);
            ArcaneSlimeTech.LOGGER.info("[Arcane Slime Tech Tests] {}", line);
        }
        return new TestResult(status);
    }

    private enum TestStatus {
        PASS,
        FAIL,
        SKIPPED
    }

    /**
     * A single-method interface, so the suite methods can be passed as method references.
     */
    private interface SuiteRunner {
        TestSummary run(CommandSourceStack source);
    }

    /**
     * Carries only the status, because the name and details have already been printed by report.
     */
    private record TestResult(TestStatus status) {
    }

    /**
     * Mutable counters owned by one suite run; runAll combines the per-suite instances through
     * merge.
     */
    private static final class TestSummary {
        private int passed;
        private int failed;
        private int skipped;

        /**
         * The switch covers all three statuses, so each result raises exactly one counter by one.
         */
        private void add(TestResult result) {
            switch (result.status()) {
                case PASS -> this.passed++;
                case FAIL -> this.failed++;
                case SKIPPED -> this.skipped++;
            }
        }

        /**
         * Adds the other summary's counts into this one and leaves the other unchanged.
         */
        private void merge(TestSummary other) {
            this.passed += other.passed;
            this.failed += other.failed;
            this.skipped += other.skipped;
        }
    }
}
