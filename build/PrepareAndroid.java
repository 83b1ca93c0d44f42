/*
 * Prepares an Android library build for plain JVM unit tests, or prunes generated sources. main
 * reads key=value arguments, then either hands over to prune or takes the default path. That path
 * unpacks the runtime AARs (classes plus rewritten res/), adds patch jars and test-only AAR
 * classes, runs aapt over all resource folders, derives library R classes from the app's R, and
 * writes the Robolectric config. Every class file copied in, apart from androidx and
 * support-library ones, passes through jetify and then oldVerifier. Marker files that include
 * REWRITES stop an unpack from repeating; removing a marker or changing REWRITES forces it again.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by exec-maven-plugin as a single-file program (java PrepareAndroid.java key=value ...).
 *
 * Default mode: puts the classes of every AAR on the class path (unpacked into target/classes, or
 * target/test-classes for test-only AARs), copies each AAR's res/ with the aapt v1 rewrites, runs
 * Debian's aapt v1 over the app's, the stand-ins' and the AARs' resources to make R and the resource
 * table, and writes the test_config.properties that Robolectric reads.
 *
 * prune=DIR given=ROOTS mode: deletes every generated source under DIR whose class the project already
 * holds under one of ROOTS (a given ButterKnife binding or Room class wins over a generated one).
 */
public class PrepareAndroid {
    /** Part of the unpack markers: a change to the class rewrites below makes every AAR unpack again. */
    static final String REWRITES = "r2";
    /**
     * Filled once by main and read everywhere after; a missing key gives null, so a required key
     * that is left out fails where it is first used.
     */
    static Map<String, String> args = new HashMap<>();

    public static void main(String[] argv) throws Exception {
        for (String a : argv) {
            // The value is everything after the first '=', so it may itself contain '='; an
            // argument with no '=' makes substring throw.
            int i = a.indexOf('=');
            args.put(a.substring(0, i), a.substring(i + 1));
        }
        if (args.containsKey("prune")) {
            prune(Paths.get(args.get("prune")), args.get("given").split(File.pathSeparator));
            return;
        }
        Path work = Paths.get(args.get("work"));
        Path classes = Paths.get(args.get("classes"));
        Path testClasses = Paths.get(args.get("testClasses"));
        Files.createDirectories(work);
        List<Path> runtime = readList(Paths.get(args.get("aars")));
        List<Path> all = readList(Paths.get(args.get("aarsAll")));
        // AARs that are only on the test class path: everything in aarsAll that is not in aars,
        // matched by equal Path values. They get classes only, no resources.
        List<Path> testOnly = new ArrayList<>(all);
        testOnly.removeAll(runtime);

        List<Path> resDirs = new ArrayList<>();
        List<Path> assetDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        for (Path aar : runtime) {
            // The unpack folder is named after the file without .aar, e.g. work/aar/lib for
            // lib.aar.
            Path out = work.resolve("aar").resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
            Path marker = out.resolve(".done");
            // Both markers must exist: .done in the unpack folder and the REWRITES-named one in
            // classes. Cleaning either output, or changing REWRITES, makes this AAR unpack again.
            if (!Files.exists(marker) || !Files.exists(classes.resolve(".aar-" + REWRITES + "-" + out.getFileName()))) {
                // Cleared first, so resources that a newer AAR dropped don't linger.
                deleteTree(out);
                unpackAar(aar, out, classes);
                Files.createDirectories(classes);
                Files.write(classes.resolve(".aar-" + REWRITES + "-" + out.getFileName()), new byte[0]);
                // The markers are written last, so an unpack that was cut short is redone on the
                // next run.
                Files.write(marker, new byte[0]);
            }
            Path res = out.resolve("res");
            // A res folder holding only empty subfolders is not passed to aapt.
            if (Files.isDirectory(res) && hasFiles(res)) resDirs.add(res);
            Path assets = out.resolve("assets");
            if (Files.isDirectory(assets)) assetDirs.add(assets);
            Path manifest = out.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                // Library packages are collected in AAR order, with duplicates dropped by the set;
                // each one later gets its own R.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(manifest));
                if (m.find()) packages.add(m.group(1));
            }
        }
        for (Path jar : readList(Paths.get(args.get("patchJars")))) {
            // Each patch jar is unpacked once, guarded by a marker named after the jar file, and
            // its classes pass through the same rewrites as the AAR jars.
            Path marker = classes.resolve(".jar-" + REWRITES + "-" + jar.getFileName());
            if (!Files.exists(marker)) {
                try (InputStream in = Files.newInputStream(jar)) { unzipClasses(in, classes); }
                Files.write(marker, new byte[0]);
            }
        }
        for (Path aar : testOnly) {
            // Test-only AARs have a single marker in testClasses; nothing of theirs lands in the
            // work folder.
            Path marker = testClasses.resolve(".aar-" + REWRITES + "-" + aar.getFileName());
            if (!Files.exists(marker)) {
                unpackClasses(aar, testClasses);
                Files.write(marker, new byte[0]);
            }
        }

        // aapt v1 over everything: the app's own res first, so it wins under --auto-add-overlay
        Path rDir = Paths.get(args.get("rDir"));
        // Old R sources and the aptDir output are removed, so no stale R survives from an earlier
        // package set.
        deleteTree(rDir);
        deleteTree(Paths.get(args.get("aptDir")));
        Files.createDirectories(rDir);
        Path apk = work.resolve("resources.ap_");
        String appManifest = args.get("manifest");
        String appPackage = packageOf(Paths.get(appManifest));
        // The app's own package keeps the R that aapt wrote, so it is taken out of the library
        // set; extraPackages adds comma-separated names, and empty pieces are ignored.
        packages.remove(appPackage);
        for (String p : args.getOrDefault("extraPackages", "").split(",")) if (!p.isEmpty()) packages.add(p);
        // aapt package with -f (overwrite), -m (R in package folders under -J), -M the manifest,
        // -I the framework resources to link against, and -F the resource table written as a zip.
        List<String> cmd = new ArrayList<>(List.of(args.get("aapt"), "package", "-f", "-m", "--auto-add-overlay",
                "-M", appManifest, "-I", args.get("frameworkRes"), "-J", rDir.toString(), "-F", apk.toString()));
        // Entries of res that are not directories are skipped, so a missing optional folder does
        // no harm.
        for (String r : args.get("res").split(File.pathSeparator)) {
            if (Files.isDirectory(Paths.get(r))) { cmd.add("-S"); cmd.add(r); }
        }
        // AAR res folders follow the app's, in the order the AARs were listed.
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        Path appAssets = Paths.get(args.get("assets"));
        if (Files.isDirectory(appAssets)) { cmd.add("-A"); cmd.add(appAssets.toString()); }
        for (Path a : assetDirs) { cmd.add("-A"); cmd.add(a.toString()); }
        // The full command is kept on disk so that a failed aapt run can be repeated by hand.
        Files.write(work.resolve("aapt-command.txt"), String.join(" ", cmd).getBytes(StandardCharsets.UTF_8));
        // inheritIO sends aapt's messages straight into the build log; a nonzero exit code from
        // aapt becomes this program's exit code.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println("aapt failed with exit code " + rc + "; command in " + work.resolve("aapt-command.txt"));
            System.exit(rc);
        }
        // Runs only after aapt has succeeded, because it reads the app's R.java that aapt wrote.
        writeLibraryR(rDir, appPackage, packages);

        // Robolectric finds the manifest and the resource table through this file
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Absolute paths, so the file works whatever directory the tests run from.
        Files.write(config, ("android_merged_manifest=" + Paths.get(appManifest).toAbsolutePath() + "\n"
                + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_custom_package=" + appPackage + "\n").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The app's R stays as aapt wrote it (final ids), except that its nested classes become non-final;
     * each library package gets a small R whose nested classes extend the app's, so library code
     * reaches the same ids through inheritance.
     */
    static void writeLibraryR(Path rDir, String appPackage, Set<String> packages) throws IOException {
        Path appR = rDir.resolve(appPackage.replace('.', '/')).resolve("R.java");
        String src = read(appR);
        // Dropping final from the nested classes is what lets the library R classes extend them; a
        // top-level class cannot be static, so only nested classes match.
        src = src.replace("public static final class", "public static class");
        Files.write(appR, src.getBytes(StandardCharsets.UTF_8));
        List<String> nested = new ArrayList<>();
        // Names are read after the rewrite, e.g. attr, id, string; each library R mirrors all of
        // them, even if the library uses only a few.
        Matcher m = Pattern.compile("public static class (\\w+)").matcher(src);
        while (m.find()) nested.add(m.group(1));
        for (String pkg : packages) {
            StringBuilder sb = new StringBuilder("package ").append(pkg).append(";\n\npublic final class R {\n");
            for (String n : nested) {
                // Example: app package a.b and library c.d give class string extends a.b.R.string
                // {} in c/d/R.java, so c.d.R.string.title resolves to the app's inherited field.
                sb.append("    public static final class ").append(n).append(" extends ")
                        .append(appPackage).append(".R.").append(n).append(" {}\n");
            }
            sb.append("}\n");
            Path out = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.write(out, sb.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    static void unpackAar(Path aar, Path out, Path classes) throws IOException {
        Files.createDirectories(out);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String name = e.getName();
                if (e.isDirectory()) continue;
                // Jars go straight into classes; nothing of them is kept under out.
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) { unzipClasses(in, classes); }
                } else if (name.startsWith("res/") || name.startsWith("assets/") || name.equals("AndroidManifest.xml")) {
                    // Navigation resources are never copied, so aapt never sees them.
                    if (name.startsWith("res/navigation/")) continue;
                    Path target = out.resolve(name);
                    Files.createDirectories(target.getParent());
                    try (InputStream in = zip.getInputStream(e)) {
                        byte[] data = in.readAllBytes();
                        // Only res XML is rewritten; images, other binaries, assets and the
                        // manifest are copied byte for byte.
                        if (name.startsWith("res/") && name.endsWith(".xml")) {
                            data = rewrite(name, new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                        }
                        Files.write(target, data);
                    }
                }
            }
        }
    }

    /** The aapt2 spellings that aapt v1 rejects, turned into the aapt v1 spellings of the same meaning. */
    static String rewrite(String name, String xml) {
        if (name.startsWith("res/values")) {
            // Example: <id name="title"/> and <id name="title"></id> both become <item type="id"
            // name="title"/>.
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            // An android: attribute redeclared with a format loses the format, in either attribute
            // order; other attrs keep theirs.
            xml = xml.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[A-Za-z0-9_]+)\"", "<attr name=\"$1\"");
            xml = xml.replaceAll("<attr name=\"(android:[A-Za-z0-9_]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
        } else {
            // Outside values, every reference that opens an attribute value as @id/x becomes
            // @+id/x, so aapt v1 creates the id where it is used: layout_below="@id/title" becomes
            // "@+id/title".
            xml = xml.replace("=\"@id/", "=\"@+id/");
        }
        return xml;
    }

    /**
     * Does the same as the jar branch of unpackAar, for test-only AARs: no resources, manifest or
     * markers.
     */
    static void unpackClasses(Path aar, Path classes) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String name = e.getName();
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) { unzipClasses(in, classes); }
                }
            }
        }
    }

    static void unzipClasses(InputStream jar, Path classes) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String name = e.getName();
            // Directory entries and META-INF are skipped; a later jar overwrites an earlier file
            // at the same path.
            if (e.isDirectory() || name.startsWith("META-INF/")) continue;
            Path target = classes.resolve(name);
            Files.createDirectories(target.getParent());
            byte[] data = zin.readAllBytes();
            // Classes already in the androidx or support namespaces are written unchanged; all
            // others go through jetify, then the version check.
            if (name.endsWith(".class") && !name.startsWith("androidx/") && !name.startsWith("android/support/")) {
                data = oldVerifier(jetify(data));
            }
            Files.write(target, data);
        }
    }

    /**
     * Class files of version 51 whose obfuscator dropped the stack map frames fail the JVM's
     * verifier, which Android's dexer never ran. Without invokedynamic or method handles, version
     * 50 means the same code and lets the JVM verify it by type inference instead.
     */
    static byte[] oldVerifier(byte[] cls) throws IOException {
        // Bytes 6-7 hold the major version, and only exactly 51 is changed; the constant pool
        // count starts at byte 8.
        if (cls.length < 10 || (cls[6] & 0xff) != 0 || (cls[7] & 0xff) != 51) return cls;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(cls, 8, cls.length - 8));
        int count = in.readUnsignedShort();
        // Entries are numbered from 1, and long and double (tags 5, 6) take two slots, hence the
        // extra i++. Tag 1 is a string with a two-byte length; the other tags have fixed sizes.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            switch (tag) {
                case 1: in.skipBytes(in.readUnsignedShort()); break;
                case 3: case 4: case 9: case 10: case 11: case 12: in.skipBytes(4); break;
                case 5: case 6: in.skipBytes(8); i++; break;
                case 7: case 8: case 19: case 20: in.skipBytes(2); break;
                default: return cls; // 15, 16, 17, 18: method handles and invokedynamic need 51
            }
        }
        // Only the low byte of the major version changes; the input array is left untouched.
        byte[] out = cls.clone();
        out[7] = 50;
        return out;
    }

    /** Support-library names some served AARs still use, and the AndroidX classes they became. */
    static final String[][] JETIFY = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    /**
     * Rewrites the class names in a class file's constant pool from the support library to AndroidX,
     * as Android's jetifier does; everything after the constant pool is copied unchanged.
     */
    static byte[] jetify(byte[] cls) throws IOException {
        // Fast exit: ISO-8859-1 maps each byte to one char, so this finds the ASCII text in the
        // raw bytes without parsing.
        if (!new String(cls, StandardCharsets.ISO_8859_1).contains("android/support/")) return cls;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(cls));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(cls.length + 256);
        DataOutputStream out = new DataOutputStream(bytes);
        // Magic, minor version and major version are copied unchanged.
        out.writeInt(in.readInt());
        out.writeShort(in.readUnsignedShort());
        out.writeShort(in.readUnsignedShort());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1:
                    // readUTF and writeUTF use the same two-byte length plus modified UTF-8 as
                    // class-file strings, so a longer replacement just changes that length.
                    String text = in.readUTF();
                    // Plain substring replacements applied in table order, so the ViewPager entry
                    // has to come before the general android/support/v4/view/ one.
                    // android/support/v4/view/ViewPager becomes
                    // androidx/viewpager/widget/ViewPager, not androidx/core/view/ViewPager.
                    // Descriptors such as Landroid/support/annotation/NonNull; match too.
                    for (String[] m : JETIFY) text = text.replace(m[0], m[1]);
                    out.writeUTF(text);
                    break;
                // Fixed four-byte entries, including tags 17 and 18 (dynamic constants and
                // invokedynamic).
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    out.writeInt(in.readInt());
                    break;
                case 5: case 6:
                    out.writeLong(in.readLong());
                    i++;
                    break;
                case 7: case 8: case 16: case 19: case 20:
                    out.writeShort(in.readUnsignedShort());
                    break;
                // A method handle: one kind byte and a two-byte reference.
                case 15:
                    out.writeByte(in.readUnsignedByte());
                    out.writeShort(in.readUnsignedShort());
                    break;
                default:
                    // Any other tag stops the copy, because its size is unknown and the rest of
                    // the pool could not be found.
                    throw new IOException("unknown constant pool tag " + tag);
            }
        }
        // The rest refers to the pool only by index, and no entry was added or removed, so it
        // needs no change.
        out.write(in.readAllBytes());
        out.flush();
        return bytes.toByteArray();
    }

    static void prune(Path generated, String[] roots) throws IOException {
        if (!Files.isDirectory(generated)) return;
        List<Path> files;
        try (Stream<Path> s = Files.walk(generated)) {
            // Collected before deleting, so the walk never runs over files that are being removed.
            files = s.filter(f -> f.toString().endsWith(".java")).collect(Collectors.toList());
        }
        for (Path f : files) {
            String rel = generated.relativize(f).toString();
            for (String root : roots) {
                // The same relative path under a root counts as the same class:
                // DIR/com/a/Foo_ViewBinding.java is deleted when a root holds
                // com/a/Foo_ViewBinding.java. The first matching root is enough.
                if (Files.exists(Paths.get(root).resolve(rel))) {
                    Files.delete(f);
                    break;
                }
            }
        }
    }

    static List<Path> readList(Path file) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.exists(file)) return out;
        // The file holds one list joined by the path separator; a missing file means no entries,
        // and blank pieces are dropped.
        for (String s : read(file).trim().split(File.pathSeparator)) if (!s.isBlank()) out.add(Paths.get(s.trim()));
        return out;
    }

    static String packageOf(Path manifest) throws IOException {
        // Takes the first package="..." anywhere in the file; a manifest without one stops the
        // build.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(manifest));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static String read(Path p) throws IOException {
        return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parents, so each folder is empty when it is
            // deleted; a missing folder is a no-op.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
