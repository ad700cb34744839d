// AndroidRes.java - Android resources for a Maven + Robolectric build without SDK/Gradle.
// Run by exec-maven-plugin as a JDK single-file program:  java AndroidRes.java --opt value ...
//  1. unpacks every .aar in --aars (put there by dependency:copy-dependencies) into
//     --work/<name>/ and merges its classes.jar + libs/*.jar into --classes (target/classes,
//     so javac, kotlinc and surefire all see the library classes); --jetify <prefixes>
//     rewrites android.support.* references of pre-AndroidX aars (a tiny Jetifier);
//  2. --sanitize true rewrites the unpacked library res/ so that aapt v1 + framework-res
//     API 29 accept newer AndroidX/Material (<id>, <macro>, android:lStar, system colors...);
//  3. --pin-r <R.java>: writes --work/public-res/values/public.xml pinning the ids of a
//     checked-in R.java (all types but attr, which aapt v1 forces to 0x7f01);
//  4. runs Debian's aapt v1 over app res + library res (app first = highest priority),
//     -F --apk (resources.arsc + binary xml + assets), app R.java + R.txt; then writes one
//     R.java per library package from that library's R.txt with the final ids (like AGP);
//  5. with --pin-r: checks every pinned id against aapt's R.txt (exit 2 on a mismatch,
//     --pin-strict true also fails on checked-in symbols that no res dir defines) and,
//     unless --app-r generated, deletes aapt's app R.java (the checked-in one is compiled).
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidRes {
  static final Map<String, List<String>> opts = new LinkedHashMap<>();

  static String opt(String k, String def) {
    List<String> v = opts.get(k);
    return v == null || v.isEmpty() ? def : v.get(0);
  }

  static String req(String k) {
    String v = opt(k, null);
    if (v == null) throw new IllegalArgumentException("missing --" + k);
    return v;
  }

  public static void main(String[] args) throws Exception {
    for (int i = 0; i < args.length; i++) {
      if (!args[i].startsWith("--")) throw new IllegalArgumentException("bad arg " + args[i]);
      String k = args[i].substring(2);
      String v = i + 1 < args.length ? args[++i] : "";
      opts.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
    }
    long t0 = System.nanoTime();
    Path aars = Paths.get(req("aars"));
    Path work = Paths.get(req("work"));
    Path classes = Paths.get(req("classes"));
    Path manifest = Paths.get(req("manifest"));
    Path gen = Paths.get(req("gen"));
    Path apk = Paths.get(req("apk"));
    String framework = opt("framework", "/usr/share/android-framework-res/framework-res.apk");
    String aapt = opt("aapt", "aapt");
    List<Path> appRes = opts.getOrDefault("res", List.of()).stream().map(Paths::get)
        .filter(Files::isDirectory).collect(Collectors.toList());
    List<Path> assets = opts.getOrDefault("assets", List.of()).stream().map(Paths::get)
        .filter(Files::isDirectory).collect(Collectors.toList());
    // library priority: aars whose file name starts with one of these come first, in this
    // order (like Gradle: the libraries that depend on others override them); rest sorted.
    List<String> first = Arrays.stream(opt("lib-order", "").split("[,\\s]+"))
        .filter(s -> !s.isEmpty()).collect(Collectors.toList());
    // aars still compiled against the pre-androidx support library (Gradle's Jetifier would
    // rewrite them): their class files get android.support.* references mapped to androidx.
    List<String> jetify = Arrays.stream(opt("jetify", "").split("[,\\s]+"))
        .filter(s -> !s.isEmpty()).collect(Collectors.toList());
    // rewrite library res/ so that aapt v1 + API-29 framework-res accept newer AndroidX/Material
    boolean sanitize = Boolean.parseBoolean(opt("sanitize", "false"));
    if (sanitize) loadFramework(aapt, framework);

    // ---- 1. unpack aars -------------------------------------------------------------
    List<Path> aarFiles;
    try (Stream<Path> s = Files.list(aars)) {
      aarFiles = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
    aarFiles.sort(Comparator.comparingInt((Path p) -> rank(first, p.getFileName().toString()))
        .thenComparing(p -> p.getFileName().toString()));
    Files.createDirectories(work);
    Files.createDirectories(classes);
    List<Path> libRes = new ArrayList<>();
    List<String> packages = new ArrayList<>();
    Map<String, List<Path>> packageSymbols = new LinkedHashMap<>();   // package -> R.txt files
    int jars = 0;
    for (Path aar : aarFiles) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path dir = work.resolve(name);
      Path stamp = dir.resolve(".stamp");
      String sig = Files.size(aar) + ":" + crc(aar) + ":" + (sanitize ? SANITIZER_VERSION : 0);
      if (!Files.exists(stamp) || !Files.readString(stamp).equals(sig)
          || !Files.exists(classes.resolve(".aar-" + name))) {
        deleteTree(dir);
        unzip(aar, dir, e -> true);
        List<Path> inner = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) inner.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
          try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
            s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(inner::add);
          }
        }
        boolean jet = rank(jetify, name) < jetify.size();
        for (Path jar : inner) {
          unzip(jar, classes, e -> !e.equals("module-info.class") && !e.startsWith("META-INF/versions/")
              && !e.equals("META-INF/MANIFEST.MF") && !e.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)"),
              jet ? AndroidRes::jetifyClass : null);
          jars++;
        }
        if (sanitize && Files.isDirectory(dir.resolve("res"))) sanitizePass1(dir.resolve("res"));
        Files.writeString(stamp, sig);
        Files.writeString(classes.resolve(".aar-" + name), sig);
      }
      Path res = dir.resolve("res");
      boolean hasRes = Files.isDirectory(res) && hasFiles(res);
      Path rtxt = dir.resolve("R.txt");
      boolean hasSymbols = Files.exists(rtxt) && Files.size(rtxt) > 0;
      if (hasRes) libRes.add(res);
      // R class: from the aar's R.txt; an aar with res/ but no R.txt at all (very old
      // build tools) gets aapt's full R via --extra-packages; an empty R.txt needs no R
      if (hasRes || hasSymbols) {
        String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
        if (pkg != null && hasSymbols) packageSymbols.computeIfAbsent(pkg, k -> new ArrayList<>()).add(rtxt);
        if (pkg != null && !Files.exists(rtxt) && !packages.contains(pkg)) packages.add(pkg);
      }
    }
    if (!unmapped.isEmpty()) System.out.println("AndroidRes: jetify left support names: " + unmapped);
    String appPackage = manifestPackage(manifest);
    Path sanitizedAttrs = null;
    if (sanitize) {
      sanitizedAttrs = work.resolve("sanitizer-res");
      sanitizePass2(libRes, sanitizedAttrs);
    }

    // ---- 2. public.xml from a checked-in R.java ------------------------------------------
    List<Path> resDirs = new ArrayList<>();
    String pinR = opt("pin-r", null);
    if (pinR != null) {
      Path pubRes = work.resolve("public-res");
      deleteTree(pubRes);
      List<Path> all = new ArrayList<>(appRes);
      all.addAll(libRes);
      // aapt v1 aborts with "First type is not attr!" unless attr is type 0x01, so the
      // checked-in attr ids (0x7f04.... from aapt2) cannot be kept: attr is never pinned.
      Set<String> skip = new HashSet<>(Arrays.asList(opt("pin-skip", "attr").split(",")));
      skip.add("styleable");
      String xml = publicXml(Paths.get(pinR), all, skip);
      Files.createDirectories(pubRes.resolve("values"));
      Files.writeString(pubRes.resolve("values/public.xml"), xml);
      // ids that only exist as "@+id/x" in layouts are created after aapt v1 checks the
      // public declarations ("Public symbol id/x declared here is not defined"): declare them.
      StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      Matcher pid = Pattern.compile("<public type=\"id\" name=\"([^\"]+)\"").matcher(xml);
      while (pid.find()) ids.append("  <item type=\"id\" name=\"").append(pid.group(1)).append("\"/>\n");
      Files.writeString(pubRes.resolve("values/public_ids.xml"), ids.append("</resources>\n").toString());
      resDirs.add(pubRes);
    }
    resDirs.addAll(appRes);
    resDirs.addAll(libRes);
    if (sanitizedAttrs != null && Files.isDirectory(sanitizedAttrs)) resDirs.add(sanitizedAttrs);

    // ---- 3. aapt ---------------------------------------------------------------------------
    deleteTree(gen);
    Files.createDirectories(gen);
    Files.createDirectories(apk.toAbsolutePath().getParent());
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "--non-constant-id", "-M", manifest.toString(), "-I", framework, "-J", gen.toString(),
        "-F", apk.toString()));
    String minSdk = opt("min-sdk", null);
    if (minSdk != null) cmd.addAll(List.of("--min-sdk-version", minSdk));
    String target = opt("target-sdk", null);
    if (target != null) cmd.addAll(List.of("--target-sdk-version", target));
    // R.txt of the app package (all symbols) for the pin check below
    Path symbols = work.resolve("symbols");
    deleteTree(symbols);
    Files.createDirectories(symbols);
    cmd.addAll(List.of("--output-text-symbols", symbols.toString()));
    for (Path r : resDirs) cmd.addAll(List.of("-S", r.toString()));
    for (Path a : assets) cmd.addAll(List.of("-A", a.toString()));
    // "--extra-packages p1:p2:..." would make aapt write a full R (every symbol) per library
    // package: 10x slower aapt and javac. Library R classes are written below from each
    // aar's own R.txt instead (what the Android Gradle plugin does).
    List<String> fullR = new ArrayList<>();
    for (String pkg : packages) if (!packageSymbols.containsKey(pkg) && !pkg.equals(appPackage)) fullR.add(pkg);
    if (!fullR.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", fullR)));
    for (String extra : opts.getOrDefault("aapt-arg", List.of())) cmd.add(extra);
    Files.writeString(work.resolve("aapt-command.txt"), String.join(" \\\n  ", cmd) + "\n");
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (!out.isBlank()) System.out.println(out.strip());
    if (rc != 0) {
      System.err.println("aapt failed (rc=" + rc + "); command in " + work.resolve("aapt-command.txt"));
      System.exit(rc);
    }
    // --extra-r <package>=<res file>[,...]: an R class for a module of this project whose res is
    // compiled with the app's, written like a library R, holding the names those files define
    for (String spec : opts.getOrDefault("extra-r", List.of())) {
      String[] kv = spec.split("=", 2);
      Path dir = work.resolve("extra-r").resolve(kv[0]);
      deleteTree(dir);
      for (String f : kv[1].split(",")) {
        Path file = Paths.get(f.trim());
        Path copy = dir.resolve(file.getParent().getFileName()).resolve(file.getFileName());
        Files.createDirectories(copy.getParent());
        Files.copy(file, copy);
      }
      StringBuilder rtxt = new StringBuilder();
      definedResources(List.of(dir)).forEach((t, names) -> names.keySet().forEach(
          n -> rtxt.append("int ").append(t).append(' ').append(n).append(" 0\n")));
      Files.writeString(dir.resolve("R.txt"), rtxt);
      packageSymbols.computeIfAbsent(kv[0], k -> new ArrayList<>()).add(dir.resolve("R.txt"));
    }
    int libR = writeLibraryR(symbols.resolve("R.txt"), packageSymbols, appPackage, gen);

    // ---- 4. check the pins; drop aapt's app R when the checked-in R.java is compiled -------
    if (pinR != null) {
      int bad = checkPins(Paths.get(pinR), symbols.resolve("R.txt"),
          Boolean.parseBoolean(opt("pin-strict", "false")));
      if (bad > 0) {
        System.err.println("AndroidRes: " + bad + " pinned ids differ from the resource table");
        System.exit(2);
      }
      if (!opt("app-r", "checked-in").equals("generated")) {
        Files.deleteIfExists(gen.resolve(appPackage.replace('.', '/')).resolve("R.java"));
      }
    }
    System.out.printf("AndroidRes: %d aars (%d jars merged), %d lib res dirs, %d library R classes, %.1fs%n",
        aarFiles.size(), jars, libRes.size(), libR + fullR.size(),
        (System.nanoTime() - t0) / 1e9);
  }

  static long crc(Path f) throws IOException {
    CRC32 c = new CRC32();
    c.update(Files.readAllBytes(f));
    return c.getValue();
  }

  static int rank(List<String> first, String file) {
    for (int i = 0; i < first.size(); i++) if (file.startsWith(first.get(i))) return i;
    return first.size();
  }

  static boolean hasFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) {
      return s.anyMatch(Files::isRegularFile);
    }
  }

  static String manifestPackage(Path manifest) throws IOException {
    if (!Files.exists(manifest)) return null;
    Matcher m = Pattern.compile("<manifest\\b[^>]*?\\bpackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL)
        .matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  interface EntryFilter { boolean keep(String name); }

  static void unzip(Path zip, Path dest, EntryFilter filter) throws IOException {
    unzip(zip, dest, filter, null);
  }

  interface ClassRewriter { byte[] rewrite(String entry, byte[] bytes) throws IOException; }

  static void unzip(Path zip, Path dest, EntryFilter filter, ClassRewriter rw) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      ZipEntry e;
      while ((e = in.getNextEntry()) != null) {
        String n = e.getName();
        if (e.isDirectory() || !filter.keep(n)) continue;
        Path out = dest.resolve(n).normalize();
        if (!out.startsWith(dest.normalize())) throw new IOException("bad zip entry " + n);
        Files.createDirectories(out.getParent());
        if (rw != null && n.endsWith(".class")) {
          Files.write(out, rw.rewrite(n, in.readAllBytes()));
        } else {
          Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }

  // ---- library res sanitizer for aapt v1 -----------------------------------------------------
  static final int SANITIZER_VERSION = 2;
  static final Set<String> fw = new HashSet<>();            // public framework "type/name"
  static final Map<String, Integer> sanitizeCounts = new TreeMap<>();

  static void count(String rule) { sanitizeCounts.merge(rule, 1, Integer::sum); }

  static void loadFramework(String aapt, String framework) throws Exception {
    Process p = new ProcessBuilder(aapt, "dump", "resources", framework).redirectErrorStream(true).start();
    Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]{8} android:([a-z]+/[^:]+): flags=0x([0-9a-f]{8})");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
      String l;
      while ((l = r.readLine()) != null) {
        Matcher m = spec.matcher(l);
        if (m.find() && (Long.parseLong(m.group(2), 16) & 0x40000000L) != 0) fw.add(m.group(1));
      }
    }
    p.waitFor();
  }

  static boolean fwKnown(String type, String name) { return fw.contains(type + "/" + name); }

  static List<Path> xmlFiles(Path res) throws IOException {
    try (Stream<Path> s = Files.walk(res)) {
      return s.filter(f -> f.toString().endsWith(".xml") && Files.isRegularFile(f)).sorted()
          .collect(Collectors.toList());
    }
  }

  static boolean isValues(Path f) { return f.getParent().getFileName().toString().startsWith("values"); }

  static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(?:/>|>\\s*</id>)");
  static final Pattern ANDROID_ATTR_TAG = Pattern.compile("<attr\\b([^>]*?)\\bname=\"android:([A-Za-z0-9_]+)\"([^>]*?)(/?)>");
  static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
  static final Pattern FW_REF = Pattern.compile("([@?])android:(?:([a-z]+)/)?([A-Za-z0-9_.]+)");
  static final Pattern STYLE_ITEM = Pattern.compile("<item\\s+name=\"android:([A-Za-z0-9_]+)\"\\s*>(.*?)</item>", Pattern.DOTALL);
  static final Pattern XML_ANDROID_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"([^\"]*)\"");
  static final Pattern MACRO_DEF = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  static final Map<String, String> macros = new HashMap<>();
  static final Set<String> renamedAttrs = new TreeSet<>();

  /** Per-aar rewrites that need no global knowledge (run once, right after unzipping). */
  static void sanitizePass1(Path res) throws IOException {
    for (Path f : xmlFiles(res)) {
      String t = Files.readString(f, StandardCharsets.UTF_8), o = t;
      if (isValues(f)) {
        // <id name="x"/> (aapt2 short form) -> <item type="id" name="x"/>
        t = replaceAll(t, ID_TAG, m -> { count("<id> tag"); return "<item type=\"id\" name=\"" + m.group(1) + "\"/>"; });
        // <attr name="android:x" format="..."/> inside declare-styleable: aapt v1 says
        // "Attribute android:x has already been defined" -> drop the format
        t = replaceAll(t, ANDROID_ATTR_TAG, m -> {
          String a = m.group(1) + m.group(3);
          if (!FORMAT.matcher(a).find()) return m.group();
          count("format on android: attr");
          return "<attr" + FORMAT.matcher(m.group(1)).replaceAll("") + " name=\"android:" + m.group(2) + "\""
              + FORMAT.matcher(m.group(3)).replaceAll("") + m.group(4) + ">";
        });
        // <dimen name="x">30%</dimen>: aapt v1 only takes fractions as <item type="dimen">
        t = replaceAll(t, DIMEN_FRACTION, m -> { count("fraction <dimen>"); return "<item name=\"" + m.group(1) + "\" type=\"dimen\">" + m.group(2) + "</item>"; });
        // (<macro> definitions are inlined by pass 2, which sees every library)
      } else {
        // aapt v1 cannot resolve forward references to ids declared later with @+id
        t = t.replace("\"@id/", "\"@+id/");
        if (!t.equals(o)) count("@id -> @+id");
      }
      if (!t.equals(o)) Files.writeString(f, t, StandardCharsets.UTF_8);
    }
  }

  /** Rewrites needing all libraries: macros, framework resources newer than framework-res. */
  static void sanitizePass2(List<Path> libRes, Path outRes) throws IOException {
    // pass 2 edits the unpacked files in place, so what it learnt is kept for later builds
    // in which only some aars were unpacked again
    Path state = outRes.resolveSibling("sanitizer-state.properties");
    Properties st = new Properties();
    if (Files.exists(state)) try (Reader r = Files.newBufferedReader(state)) { st.load(r); }
    for (String k : st.stringPropertyNames()) {
      if (k.startsWith("macro.")) macros.put(k.substring(6), st.getProperty(k));
      if (k.startsWith("attr.")) renamedAttrs.add(k.substring(5));
    }
    for (Path res : libRes) {
      for (Path f : xmlFiles(res)) {
        if (!isValues(f)) continue;
        String t = Files.readString(f, StandardCharsets.UTF_8);
        if (!t.contains("<macro")) continue;
        Matcher m = MACRO_DEF.matcher(t);
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
        t = MACRO_DEF.matcher(t).replaceAll("");
        count("<macro> inlined");
        Files.writeString(f, t, StandardCharsets.UTF_8);
      }
    }
    for (Path res : libRes) {
      for (Path f : xmlFiles(res)) {
        String t = Files.readString(f, StandardCharsets.UTF_8), o = t;
        for (int i = 0; i < 10 && t.contains("@macro/"); i++) {
          t = replaceAll(t, MACRO_REF, m -> macros.getOrDefault(m.group(1), m.group()));
        }
        if (isValues(f)) {
          // style items setting framework attrs that API 29 does not have
          t = replaceAll(t, STYLE_ITEM, m -> {
            if (fwKnown("attr", m.group(1))) return m.group();
            count("style item android:" + m.group(1) + " dropped");
            return "";
          });
          // declare-styleable children naming unknown framework attrs: use a local attr whose
          // R field name is the same (Styleable_android_x), so library code still links
          t = replaceAll(t, ANDROID_ATTR_TAG, m -> {
            if (fwKnown("attr", m.group(2))) return m.group();
            renamedAttrs.add(m.group(2));
            count("styleable android:" + m.group(2) + " -> android_" + m.group(2));
            return "<attr" + m.group(1) + " name=\"android_" + m.group(2) + "\"" + m.group(3) + m.group(4) + ">";
          });
        } else {
          // XML attributes (android:lStar=...) unknown to API 29
          t = replaceAll(t, XML_ANDROID_ATTR, m -> {
            if (fwKnown("attr", m.group(1))) return m.group();
            count("xml attr android:" + m.group(1) + " dropped");
            return "";
          });
        }
        // references to framework resources newer than API 29
        t = replaceAll(t, FW_REF, m -> {
          String type = m.group(2) == null ? "attr" : m.group(2), name = m.group(3);
          if (m.group(1).equals("@") && m.group(2) == null) return m.group();   // e.g. @android:id? keep
          if (fwKnown(type, name)) return m.group();
          count("ref " + type + "/" + (name.startsWith("system_") ? "system_*" : name));
          switch (type) {
            case "color": return "#FF808080";
            case "dimen": return "0dp";
            case "integer": return "0";
            case "bool": return "false";
            case "attr": return "@null";
            default: return m.group();
          }
        });
        if (!t.equals(o)) Files.writeString(f, t, StandardCharsets.UTF_8);
      }
    }
    for (Map.Entry<String, String> e : macros.entrySet()) st.setProperty("macro." + e.getKey(), e.getValue());
    for (String a : renamedAttrs) st.setProperty("attr." + a, "1");
    Files.createDirectories(outRes.getParent());
    try (Writer w = Files.newBufferedWriter(state)) { st.store(w, "AndroidRes sanitizer state"); }
    deleteTree(outRes);
    if (!renamedAttrs.isEmpty()) {
      StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      for (String a : renamedAttrs) {
        sb.append("  <attr name=\"android_").append(a)
            .append("\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>\n");
      }
      Files.createDirectories(outRes.resolve("values"));
      Files.writeString(outRes.resolve("values/sanitizer_attrs.xml"), sb.append("</resources>\n").toString());
    }
    if (!sanitizeCounts.isEmpty()) System.out.println("AndroidRes: sanitized library res: " + sanitizeCounts);
  }

  interface Repl { String apply(Matcher m); }

  static String replaceAll(String t, Pattern p, Repl r) {
    Matcher m = p.matcher(t);
    StringBuilder sb = new StringBuilder();
    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(r.apply(m)));
    m.appendTail(sb);
    return sb.toString();
  }

  // ---- minimal Jetifier: rewrite android/support names in the constant pool ------------------
  static final String[][] JETIFY = {   // longest prefixes first
    {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
    {"android/support/v4/view/", "androidx/core/view/"},
    {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
    {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
    {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
    {"android/support/v4/content/res/ResourcesCompat", "androidx/core/content/res/ResourcesCompat"},
    {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
    {"android/support/v4/widget/ScrollerCompat", "androidx/core/widget/ScrollerCompat"},
    {"android/support/v4/graphics/", "androidx/core/graphics/"},
    {"android/support/v4/widget/SwipeRefreshLayout", "androidx/swiperefreshlayout/widget/SwipeRefreshLayout"},
    {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    {"android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager"},
    {"android/support/v7/widget/GridLayoutManager", "androidx/recyclerview/widget/GridLayoutManager"},
    {"android/support/v7/widget/StaggeredGridLayoutManager", "androidx/recyclerview/widget/StaggeredGridLayoutManager"},
    {"android/support/v7/app/AppCompatActivity", "androidx/appcompat/app/AppCompatActivity"},
    {"android/support/v7/widget/AppCompat", "androidx/appcompat/widget/AppCompat"},
    {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
    {"android/support/design/widget/CollapsingToolbarLayout", "com/google/android/material/appbar/CollapsingToolbarLayout"},
    {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
    {"android/support/design/widget/TabLayout", "com/google/android/material/tabs/TabLayout"},
    {"android/support/constraint/", "androidx/constraintlayout/widget/"},
    {"android/support/annotation/", "androidx/annotation/"},
  };

  static String jetifyName(String s) {
    if (!s.contains("android/support/") && !s.contains("android.support.")) return s;
    for (String[] m : JETIFY) {
      s = s.replace(m[0], m[1]);
      s = s.replace(m[0].replace('/', '.'), m[1].replace('/', '.'));
    }
    return s;
  }

  static final Set<String> unmapped = new TreeSet<>();

  static byte[] jetifyClass(String entry, byte[] b) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
    ByteArrayOutputStream bos = new ByteArrayOutputStream(b.length + 256);
    DataOutputStream out = new DataOutputStream(bos);
    out.writeInt(in.readInt());          // magic
    out.writeShort(in.readUnsignedShort()); // minor
    out.writeShort(in.readUnsignedShort()); // major
    int count = in.readUnsignedShort();
    out.writeShort(count);
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      switch (tag) {
        case 1: {
          String v = jetifyName(in.readUTF());
          if (v.contains("android/support/") || v.contains("android.support.")) unmapped.add(v);
          out.writeUTF(v);
          break;
        }
        case 3: case 4: out.writeInt(in.readInt()); break;
        case 5: case 6: out.writeLong(in.readLong()); i++; break;
        case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
        case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
        case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
        default: throw new IOException("bad constant pool tag " + tag + " in " + entry);
      }
    }
    in.transferTo(out);
    out.flush();
    return bos.toByteArray();
  }

  // ---- public.xml generation ------------------------------------------------------------------
  static final Set<String> FILE_TYPES = Set.of("anim", "animator", "color", "drawable", "font",
      "interpolator", "layout", "menu", "mipmap", "navigation", "raw", "transition", "xml");

  /** type -> (R field name -> real resource name) for everything the res dirs define. */
  static Map<String, Map<String, String>> definedResources(List<Path> resDirs) throws IOException {
    Map<String, Map<String, String>> defs = new HashMap<>();
    Pattern plusId = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
    Pattern valueTag = Pattern.compile(
        "<(string|color|dimen|bool|integer|style|attr|declare-styleable|array|string-array|integer-array|plurals|fraction|drawable|id|item|enum|flag)\\b([^>]*)>");
    Pattern nameAttr = Pattern.compile("\\bname\\s*=\\s*\"([^\"]+)\"");
    Pattern typeAttr = Pattern.compile("\\btype\\s*=\\s*\"([^\"]+)\"");
    for (Path res : resDirs) {
      if (!Files.isDirectory(res)) continue;
      try (Stream<Path> dirs = Files.list(res)) {
        for (Path d : dirs.filter(Files::isDirectory).collect(Collectors.toList())) {
          String type = d.getFileName().toString().split("-")[0];
          try (Stream<Path> files = Files.list(d)) {
            for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
              String fn = f.getFileName().toString();
              boolean xml = fn.endsWith(".xml");
              if (FILE_TYPES.contains(type)) {
                String n = fn.replaceAll("(\\.9)?\\.[^.]+$", "");
                put(defs, type, n);
              }
              if (!xml) continue;
              String text = Files.readString(f, StandardCharsets.UTF_8);
              Matcher m = plusId.matcher(text);
              while (m.find()) put(defs, "id", m.group(1));
              if (!type.equals("values")) continue;
              Matcher t = valueTag.matcher(text);
              while (t.find()) {
                Matcher nm = nameAttr.matcher(t.group(2));
                if (!nm.find()) continue;
                String tag = t.group(1), n = nm.group(1);
                String rtype;
                switch (tag) {
                  case "string-array": case "integer-array": rtype = "array"; break;
                  case "declare-styleable": rtype = "styleable"; break;
                  case "enum": case "flag": rtype = "id"; break;   // aapt v1 makes an id of each
                  case "item": {
                    Matcher ty = typeAttr.matcher(t.group(2));
                    if (!ty.find()) continue;   // <item> inside a style/array
                    rtype = ty.group(1);
                    break;
                  }
                  default: rtype = tag;
                }
                if (n.startsWith("android:")) continue;
                put(defs, rtype, n);
              }
            }
          }
        }
      }
    }
    return defs;
  }

  static void put(Map<String, Map<String, String>> defs, String type, String name) {
    defs.computeIfAbsent(type, x -> new HashMap<>()).putIfAbsent(name.replace('.', '_'), name);
  }

  /** Library R.java from the aar's R.txt (names) and the app's R.txt (final values). */
  static int writeLibraryR(Path appRtxt, Map<String, List<Path>> packageSymbols, String appPackage, Path gen)
      throws IOException {
    Map<String, String> values = new HashMap<>();              // "type name" -> value text
    for (String l : Files.readAllLines(appRtxt)) {
      String[] f = l.split(" ", 4);
      if (f.length == 4) values.put(f[1] + " " + f[2], f[3]);
    }
    int written = 0, missing = 0;
    for (Map.Entry<String, List<Path>> e : packageSymbols.entrySet()) {
      String pkg = e.getKey();
      if (pkg.equals(appPackage)) continue;
      Map<String, TreeSet<String>> names = new TreeMap<>();
      for (Path rtxt : e.getValue()) {
        for (String l : Files.readAllLines(rtxt)) {
          String[] f = l.split(" ", 4);
          if (f.length == 4) names.computeIfAbsent(f[1], k -> new TreeSet<>()).add(f[0] + " " + f[2]);
        }
      }
      StringBuilder sb = new StringBuilder("/* Generated by AndroidRes.java from R.txt. */\npackage ")
          .append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
      for (Map.Entry<String, TreeSet<String>> t : names.entrySet()) {
        sb.append("  public static final class ").append(t.getKey()).append(" {\n    private ")
            .append(t.getKey()).append("() {}\n");
        for (String kn : t.getValue()) {
          String[] k = kn.split(" ");
          String v = values.get(t.getKey() + " " + k[1]);
          if (v == null) { missing++; continue; }
          if (k[0].equals("int[]")) {
            sb.append("    public static final int[] ").append(k[1]).append(" = ").append(v).append(";\n");
          } else {
            sb.append("    public static final int ").append(k[1]).append(" = ").append(v).append(";\n");
          }
        }
        sb.append("  }\n");
      }
      sb.append("}\n");
      Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, sb.toString());
      written++;
    }
    if (missing > 0) System.out.println("AndroidRes: " + missing + " library R.txt symbols are not in the resource table (skipped)");
    return written;
  }

  /** Compares the checked-in R.java with aapt's R.txt; returns the number of pinned mismatches. */
  static int checkPins(Path rJava, Path rTxt, boolean strict) throws IOException {
    Map<String, String> table = new HashMap<>();
    for (String l : Files.readAllLines(rTxt)) {
      String[] f = l.trim().split("\\s+");
      if (f.length == 4 && f[0].equals("int") && f[3].startsWith("0x")) table.put(f[1] + "/" + f[2], f[3].toLowerCase());
    }
    Pattern cls = Pattern.compile("public\\s+static\\s+final\\s+class\\s+(\\w+)");
    Pattern field = Pattern.compile(
        "public\\s+static\\s+(?:final\\s+)?int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]{8})\\s*;");
    String type = null;
    int ok = 0, bad = 0, attrDiff = 0, absent = 0;
    for (String line : Files.readAllLines(rJava, StandardCharsets.UTF_8)) {
      Matcher c = cls.matcher(line);
      if (c.find()) { type = c.group(1); continue; }
      if (type == null || type.equals("styleable")) continue;
      Matcher f = field.matcher(line);
      while (f.find()) {
        String have = table.get(type + "/" + f.group(1));
        String want = f.group(2).toLowerCase();
        if (have == null) {
          absent++;
          if (strict) { bad++; System.err.println("  not defined in any res dir: " + type + "/" + f.group(1)); }
        }
        else if (have.equals(want)) ok++;
        else if (type.equals("attr")) attrDiff++;
        else { bad++; System.err.println("  pin mismatch " + type + "/" + f.group(1) + ": R.java " + want + ", table " + have); }
      }
    }
    System.out.println("AndroidRes: pin check: " + ok + " equal, " + bad + " differ, " + absent
        + " not in table, " + attrDiff + " attr ids differ (aapt v1 puts attr at 0x7f01)");
    return bad;
  }

  static String publicXml(Path rJava, List<Path> resDirs, Set<String> skip) throws IOException {
    Map<String, Map<String, String>> defs = definedResources(resDirs);
    Pattern cls = Pattern.compile("public\\s+static\\s+final\\s+class\\s+(\\w+)");
    Pattern field = Pattern.compile(
        "public\\s+static\\s+(?:final\\s+)?int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]{8})\\s*;");
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- generated from ")
        .append(rJava.getFileName()).append(" by AndroidRes.java; do not edit -->\n<resources>\n");
    String type = null;
    int pinned = 0;
    List<String> missing = new ArrayList<>();
    for (String line : Files.readAllLines(rJava, StandardCharsets.UTF_8)) {
      Matcher c = cls.matcher(line);
      if (c.find()) { type = c.group(1); continue; }
      if (type == null || skip.contains(type)) continue;
      Matcher f = field.matcher(line);
      while (f.find()) {
        String real = defs.getOrDefault(type, Map.of()).get(f.group(1));
        if (real == null) { missing.add(type + "/" + f.group(1)); continue; }
        sb.append("  <public type=\"").append(type).append("\" name=\"").append(real)
            .append("\" id=\"").append(f.group(2).toLowerCase()).append("\"/>\n");
        pinned++;
      }
    }
    sb.append("</resources>\n");
    System.out.println("AndroidRes: pinned " + pinned + " ids from " + rJava
        + (missing.isEmpty() ? "" : "; not defined in any res dir (left unpinned): " + missing.size()
            + " e.g. " + missing.subList(0, Math.min(10, missing.size()))));
    return sb.toString();
  }
}
