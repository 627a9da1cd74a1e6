#!/usr/bin/env python3
"""Compile check of the whole tree (app, form library and the bundled meeting SDK), outside CI's build.

Usage: sdk_check.py <work dir> [part ...] [-n N] [--heap 10g] [--summary] [--java]
Runs `mvn -f build/sdk-check/pom.xml compile -Dchk.target=<work dir>` (Kotlin inside Maven's JVM,
heap bounded by --heap), then prints the distinct error count per SDK part (P1..P10 as in
shared/inventory/sdk-inventory.md section 9, "app" for the app and form library), the time and peak
memory, the most frequent unresolved names, and the first N (default 5) errors of each part, or of
the parts named. Kotlin reports first, and only on .kt files; javac's errors (.java files) show once
Kotlin passes. Unresolved R.<type>.<name> fields are counted apart (column "R").
--java adds a javac preview while Kotlin still fails: javac over the .java files alone, without the Kotlin
classes, leaving out the errors that name a class declared in a .kt file (<work dir>/javac.log).
--full (with --java) adds a fuller javac run: Kotlin compiled again (its own JVM, heap --heap) without the .kt files
that fail, repeated until the rest passes (<work dir>/full/removed-kt.txt; each round's errors in full/kotlin-rounds.log,
and full/cascade-roots.txt: the failing .kt files whose errors alone drop the most others),
then javac over every .java file against those Kotlin classes, leaving out the errors that name a class of a removed .kt file (<work dir>/full-errors.tsv: part,
file, line, message, symbol's class). It shows what the preview cannot: Java calls of members missing on Kotlin
classes, Java overrides of Kotlin members, Kotlin visibility. About 15 minutes more.
--summary re-reads <work dir>/check.log without compiling. Full log: <work dir>/check.log; every error:
<work dir>/errors.tsv (part, file, line, column, message).
Installs build/libs, build/sdk-libs and build/protobuf-shaded into ~/.m2 first when they are missing (the protos
again when a .proto is newer than the installed jar).
"""
import collections, glob, os, re, resource, shutil, subprocess, sys, time

ROOT = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
PARTS = {
    "P1": "us.zoom.sdk us.zoom.internal us.zoom.confapp com.belrozo.videobox.sdk com.belrozo.videobox.mainboard",
    "P2": "us.zoom.component.sdk us.zoom.component.blbase us.zoom.component.clientbase us.zoom.component.support "
          "com.belrozo.videobox.ptapp com.belrozo.cmmlib com.belrozo.nydus com.belrozo.base com.belrozo.uvc "
          "us.google.protobuf us.zoom.zlt us.zoom.reflection us.zoom.zmdb us.zoom.telemetry us.zoom.apm",
    "P3": "us.zoom.uicommon us.zoom.libtools us.zoom.core us.zoom.common us.zoom.model us.zoom.net us.zoom.asyncview "
          "us.zoom.deprecatedbase us.zoom.ktx us.zoom.bridge us.zoom.android us.zoom.module us.zoom.biz_interface_protocol "
          "us.zoom.biz_wrraper us.zoom.xbinder us.zoom.interceptor us.zoom.business us.zoom.prism us.zoom.uinova "
          "us.belrozo com.galsalin coil org.chromium com.google.zxing",
    "P4": "us.zoom.component.businessline us.zoom.component.features",
    "P5": "com.belrozo.videobox.conference com.belrozo.videobox.confapp com.belrozo.videobox.multitasking "
          "com.belrozo.videobox.newjoinflow com.belrozo.videobox.video com.belrozo.videobox.medeaStream "
          "com.belrozo.videobox.alphamask com.belrozo.videobox.I420 com.belrozo.videobox.aic com.belrozo.videobox.webwb "
          "com.belrozo.videobox.fragment.whiteboard us.zoom.meeting us.zoom.feature us.zoom.plist us.zoom.switchscene "
          "us.zoom.share us.zoom.presentmode us.zoom.captions us.zoom.aicplus us.zoom.clinical us.zoom.zmeetingmsg "
          "com.belrozo.annotate com.belrozo.zm2d",
    "P6": "us.zoom.videomeetings",
    "P7": "com.belrozo.videobox com.belrozo.zauto com.belrozo.msgapp",
    "P8": "us.zoom.hybrid us.zoom.unifywebview us.zoom.ZoomHybridSDK us.zoom.unite us.zoom.zapp us.zoom.apps "
          "us.zoom.searchapp us.zoom.docs us.zoom.notes us.zoom.zclips us.zoom.zoomtasks us.zoom.zspaces "
          "us.zoom.frontline us.zoom.revenueaccelerator",
    "P9": "us.zoom.zmsg us.zoom.zimmsg us.zoom.zcontacts",
    "P10": "us.zoom.zphone audioroute com.rennotia com.belrozo.videobox.view.sip com.belrozo.videobox.sip "
           "com.belrozo.videobox.cci",
    "app": "ca.qualalor com.qualalor",
}
NAMES = {"P1": "SDK API + impl", "P2": "native core", "P3": "foundation", "P4": "new meeting UI",
         "P5": "conference + features", "P6": "resources + bindings", "P7": "app shell", "P8": "web/hybrid, apps, docs",
         "P9": "team chat", "P10": "phone", "app": "app + form library", "other": "stubs, generated R"}
PREFIXES = sorted(((p.replace(".", "/") + "/", part) for part, ps in PARTS.items() for p in ps.split()),
                  key=lambda t: -len(t[0]))
ORDER = list(PARTS) + ["other"]

def part_of(rel):
    return next((part for p, part in PREFIXES if rel.startswith(p)), "other")

def missing_libs():
    m2 = os.path.expanduser("~/.m2/repository/ca/qualalor")
    jars = glob.glob(os.path.join(m2, "protobuf-shaded/*/*.jar"))
    protos = glob.glob(os.path.join(ROOT, "src/main/proto/**/*.proto"), recursive=True)
    stale = not jars or max(map(os.path.getmtime, protos)) > min(map(os.path.getmtime, jars))  # a .proto changed since
    return [m for m in ("libs", "sdk-libs", "protobuf-shaded") if not os.path.isdir(os.path.join(m2, m))
            or m != "protobuf-shaded" and not os.path.isdir(os.path.join(ROOT, "build", m, "target/aar"))
            or m == "protobuf-shaded" and stale]

def install(modules):
    for m in modules:
        cmd = ["-pl", "build/libs", "-am", "install", "-DskipTests"] if m == "libs" else ["-f", f"build/{m}/pom.xml", "install"]
        res = subprocess.run(["mvn", "-q", "-B"] + cmd, cwd=ROOT, capture_output=True, text=True)
        if res.returncode:
            sys.exit(res.stdout + res.stderr)

def compile_tree(work, heap, log):
    env = dict(os.environ, MAVEN_OPTS=f"-Xmx{heap}")
    start = time.time()
    with open(log, "w") as f:
        subprocess.run(["mvn", "-B", "-f", os.path.join(ROOT, "build/sdk-check/pom.xml"), "compile",
                        "-Dchk.target=" + work], stdout=f, stderr=subprocess.STDOUT, env=env)
    secs = time.time() - start
    peak = resource.getrusage(resource.RUSAGE_CHILDREN).ru_maxrss / 1024 / 1024
    with open(os.path.join(work, "stats.txt"), "w") as f:
        f.write(f"{secs:.0f} {peak:.2f} {heap}\n")

ERR = re.compile(r"\[ERROR\] (?:file://)?(\S+?(?:selected-src|res/r)/(\S+?)):\[?(\d+)[,:](\d+)\]? (.*)")
JAVAC = re.compile(r"(\S+?(?:selected-src|full/src|res/r)/(\S+?\.java)):(\d+): error: (.*)")
SYMBOL = re.compile(r"\s*symbol:\s+((?:class|variable|method|static|interface) (\w+).*)")
LOCATION = re.compile(r"\s*location:\s+(?:variable \w+ of type|class|interface) ([\w.]+)")
IMPORT = re.compile(r"\s*import\s+(?:static\s+)?([\w.]+)")
KOTLIN_ERR = re.compile(r"^(?:e: )?(?:file://)?(\S+?\.kt):(\d+):\d+:? (?:error: )?(.*)", re.M)  # file, line, message

def read_errors(log, pattern, groups):
    """{(rel, line, col, message): [path, symbol]} from a Maven (Kotlin/javac) or a plain javac log."""
    errs, last = {}, None
    for line in open(log, encoding="utf-8", errors="replace"):
        m = pattern.match(line.rstrip("\n"))
        if m:
            path, rel, l, c, msg = groups(m)
            last = (rel, int(l), int(c), msg)
            errs.setdefault(last, [path, None, None])
            continue
        s = SYMBOL.match(line)
        if s and last and errs[last][1] is None:
            errs[last][1] = s.group(1)
        loc = LOCATION.match(line)
        if loc and last and errs[last][2] is None:
            errs[last][2] = loc.group(1).split("<")[0].split(".")[-1]
    return errs

HEADER = re.compile(r"\b(?:class|interface|enum)\s+(\w+)([^{;]*?)\{|\bnew\s+([\w.]+)\s*(?:<[^{;]*?>)?\s*\([^;{]*?\)\s*\{")
SUPER = re.compile(r"\b(?:extends|implements)\s+([^{]*)")

def strip_code(text):
    """The text with comments, strings and chars blanked (same length), for brace matching."""
    return re.sub(r'//[^\n]*|/\*.*?\*/|"(?:\\.|[^"\\\n])*"|\'(?:\\.|[^\'\\\n])*\'',
                  lambda m: re.sub(r"[^\n]", " ", m.group(0)), text, flags=re.S)

def header_supers(rest):
    m = SUPER.search(re.sub(r"<[^<>]*>", "", re.sub(r"<[^<>]*>", "", rest)))
    return {x.strip().split(".")[-1] for x in re.split(r",|\bimplements\b|\bextends\b", m.group(1)) if x.strip()} if m else set()

class KotlinDescent:
    """Which Java classes descend from a class that a .kt file declares (their inherited members are absent from the
    javac preview, so "does not override", "cannot find symbol" for an inherited member and "incompatible upper bounds"
    errors about them are noise)."""
    def __init__(self, src, kotlin_names):
        self.kt, self.supers, self.memo, self.bodies = kotlin_names, collections.defaultdict(set), {}, {}
        for d, _, fs in os.walk(src):
            for f in fs:
                if f.endswith(".java"):
                    for m in HEADER.finditer(strip_code(open(os.path.join(d, f), encoding="utf-8", errors="replace").read())):
                        if m.group(1): self.supers[m.group(1)] |= header_supers(m.group(2))

    def from_kotlin(self, name, seen=()):
        if name in self.kt: return True
        if name in seen: return False
        if name not in self.memo:
            self.memo[name] = any(self.from_kotlin(s, seen + (name,)) for s in self.supers.get(name, ()))
        return self.memo[name]

    def enclosing(self, path, line):
        """Supertype sets of the class bodies around a line, innermost first."""
        if path not in self.bodies:
            text = strip_code(open(path, encoding="utf-8", errors="replace").read())
            opens, pairs, stack = {}, [], []
            for m in HEADER.finditer(text):
                opens[m.end() - 1] = header_supers(m.group(2)) if m.group(1) else {m.group(3).split(".")[-1]}
            for i, ch in enumerate(text):
                if ch == "{": stack.append(i)
                elif ch == "}" and stack:
                    o = stack.pop()
                    if o in opens: pairs.append((text.count("\n", 0, o) + 1, text.count("\n", 0, i) + 1, opens[o]))
            self.bodies[path] = sorted(pairs, key=lambda t: -t[0])
        return [s for a, b, s in self.bodies[path] if a <= line <= b]

    def noise(self, path, line, msg, symbol, location, text):
        bound = re.match(r"incompatible types: inference variable \w+ has incompatible upper bounds (\w+),", msg)
        if bound: return self.from_kotlin(bound.group(1))
        if msg.startswith("method does not override"):
            inner = self.enclosing(path, line)[:1]
            return any(self.from_kotlin(s) for ss in inner for s in ss)
        if msg == "cannot find symbol" and symbol and symbol.split()[0] in ("method", "variable"):
            name = symbol.split()[1].split("(")[0]
            if location and self.from_kotlin(location): return True
            if re.search(r"(?:(?<![\w.])|\bsuper\.)%s\b" % re.escape(name), text):
                return any(self.from_kotlin(s) for ss in self.enclosing(path, line) for s in ss)
        return False

def classify(errs, kotlin_names=None, descent=None):
    """(part, rel, line, col, message, name, fqn, is_r) per error; with kotlin_names, drops the errors
    about classes that the tree declares in Kotlin, and with descent those that only their absence causes (javac preview)."""
    out, lines_of = [], {}
    for (rel, l, c, raw), (path, symbol, location) in sorted(errs.items()):
        sym = symbol.split()[1].split("(")[0] if symbol else None
        msg = raw + ": " + symbol if symbol else raw
        if path not in lines_of:
            try: lines_of[path] = open(path, encoding="utf-8", errors="replace").read().splitlines()
            except OSError: lines_of[path] = []
        text = lines_of[path][l - 1] if 0 < l <= len(lines_of[path]) else ""
        name, fqn = sym, None
        m = re.match(r"Unresolved reference '?([\w$]+)'?", msg) or re.match(r"package ([A-Z]\w*) does not exist", msg)
        if m: name = m.group(1)
        pkg = re.match(r"package ([a-z][\w.]*) does not exist", msg)
        qual = pkg and re.search(re.escape(pkg.group(1)) + r"\.([A-Z]\w*)", text)
        if qual: name = qual.group(1)
        imp = IMPORT.match(text)
        if imp and name is not None or imp and msg.startswith("package "):
            fqn = imp.group(1)
            segs = [x for x in fqn.split(".") if x]
            caps = [x for x in segs if x[:1].isupper()]
            name = caps[0] if caps else segs[-1]
        if kotlin_names is not None and name in kotlin_names:
            continue
        if descent and descent.noise(path, l, raw, symbol, location, text):
            continue
        is_r = bool(name) and re.search(r"\bR\.\w+\.%s\b" % re.escape(name), text) is not None
        part = part_of(rel) if "selected-src/" in path or "full/src/" in path else "other"
        out.append((part, rel, l, c, msg, name, fqn, is_r))
    return out

def kotlin_declarations(src, paths=None):
    """Simple names of the classes and file facades that the tree's .kt files (or the .kt files given) declare."""
    names = set()
    decl = re.compile(r"^\s*(?:(?:public|private|internal|protected|open|abstract|sealed|data|enum|annotation|inner|"
                      r"value|inline|fun|expect|actual)\s+)*(?:class|interface|object|typealias)\s+(\w+)", re.M)
    for d, f in ([os.path.split(p) for p in paths] if paths is not None else
                 [(d, f) for d, _, fs in os.walk(src) for f in fs]):
            if f.endswith(".kt"):
                text = open(os.path.join(d, f), encoding="utf-8", errors="replace").read()
                names.update(decl.findall(text))
                jvm = re.search(r'@file:JvmName\("(\w+)"\)', text)
                names.add(jvm.group(1) if jvm else f[:-3].replace(".", "_") + "Kt")
    return names

def run_javac(out, bases, cp, heap):
    """javac over the .java files below bases into <out>/javac-classes (log <out>/javac.log); its errors."""
    files = [os.path.join(d, f) for base in bases for d, _, fs in os.walk(base) for f in fs if f.endswith(".java")]
    with open(os.path.join(out, "javac-files.txt"), "w") as f:
        f.write("\n".join(files))
    os.makedirs(os.path.join(out, "javac-classes"), exist_ok=True)
    with open(os.path.join(out, "javac.log"), "w") as f:
        subprocess.run(["javac", f"-J-Xmx{heap}", "-d", os.path.join(out, "javac-classes"), "-cp", cp, "-proc:none", "-nowarn",
                        "-encoding", "UTF-8", "-Xmaxerrs", "1000000", "-XDshould-stop.ifError=FLOW", "-implicit:none",
                        "@" + os.path.join(out, "javac-files.txt")], stdout=f, stderr=subprocess.STDOUT)
    return read_errors(os.path.join(out, "javac.log"), JAVAC, lambda m: (m.group(1), m.group(2), m.group(3), "0", m.group(4)))

def java_preview(work, heap):
    """javac over the .java files of the selection (Kotlin's classes absent): <work>/javac.log."""
    src = os.path.join(work, "selected-src")
    cp = open(os.path.join(work, "classpath.txt")).read().strip()
    errs = run_javac(work, (src, os.path.join(work, "res/r")), cp, heap)
    kt = kotlin_declarations(src)
    return classify(errs, kt, KotlinDescent(src, kt))

def kotlin_compile(work, heap, src, kout):
    """K2JVMCompiler over src (and the R sources) into kout, as the Maven build runs it; the finished process."""
    m2 = os.path.expanduser("~/.m2/repository")
    kv = re.search(r"<kotlin.version>([^<]+)<", open(os.path.join(ROOT, "pom.xml")).read()).group(1)
    def jar(group, name, version=kv):
        found = sorted(glob.glob(f"{m2}/{group.replace('.', '/')}/{name}/{version}/{name}-{version}.jar"))
        return found[-1] if found else sys.exit(f"{group}:{name}:{version} is not in ~/.m2 (run the check once without --full)")
    compiler = ":".join([jar("org.jetbrains.kotlin", "kotlin-compiler-embeddable"), jar("org.jetbrains.kotlin", "kotlin-stdlib"),
                         jar("org.jetbrains.kotlin", "kotlin-script-runtime"), jar("org.jetbrains.kotlin", "kotlin-daemon-embeddable"),
                         jar("org.jetbrains.kotlin", "kotlin-reflect", "*"), jar("org.jetbrains.kotlinx", "kotlinx-coroutines-core-jvm", "*"),
                         jar("org.jetbrains.intellij.deps", "trove4j", "*"), jar("org.jetbrains", "annotations", "*")])
    plugins = [jar("org.jetbrains.kotlin", "kotlin-compose-compiler-plugin-embeddable"), jar("org.jetbrains.kotlin", "kotlin-parcelize-compiler")]
    cp, rdir = open(os.path.join(work, "classpath.txt")).read().strip(), os.path.join(work, "res/r")
    shutil.rmtree(kout, ignore_errors=True)
    return subprocess.run(["java", f"-Xmx{heap}", "-Xss8m", "-cp", compiler, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "-nowarn",
                           "-jvm-target", "17", "-no-stdlib", "-no-reflect", "-opt-in=org.koin.core.annotation.KoinInternalApi",
                           "-Xnullability-annotations=@android.annotation:warn", "-cp", cp, "-d", kout]
                          + [f"-Xplugin={p}" for p in plugins] + [src, rdir], capture_output=True, text=True)

def full_javac(work, heap, failing):
    """Kotlin without the failing .kt files (repeated until it passes), then javac over all .java files against it."""
    full, sel = os.path.join(work, "full"), os.path.join(work, "selected-src")
    src = os.path.join(full, "src")
    shutil.rmtree(full, ignore_errors=True)
    shutil.copytree(sel, src)
    cp, rdir, kout = open(os.path.join(work, "classpath.txt")).read().strip(), os.path.join(work, "res/r"), os.path.join(full, "kotlin-classes")
    removed, bad = set(), set(failing)
    while bad:
        for rel in bad - removed:
            if os.path.exists(os.path.join(src, rel)): os.remove(os.path.join(src, rel))
        removed |= bad
        res = kotlin_compile(work, heap, src, kout)
        with open(os.path.join(full, "kotlin-rounds.log"), "a") as f:  # later rounds show JVM back-end errors too
            f.write(f"== round {len(removed)} files removed\n" + res.stdout + res.stderr)
        bad = {os.path.relpath(os.path.abspath(m.group(1)), src) for m in
               KOTLIN_ERR.finditer(res.stdout + res.stderr)}
        if res.returncode and not bad:
            sys.exit((res.stdout + res.stderr)[-3000:])
    with open(os.path.join(full, "removed-kt.txt"), "w") as f:
        f.write("\n".join(sorted(removed)) + "\n")
    errs = run_javac(full, (src, rdir), cp + ":" + kout, heap)
    gone = kotlin_declarations(None, [os.path.join(sel, r) for r in removed])
    return classify(errs, gone, KotlinDescent(src, gone)), len(removed)

def cascade_roots(work, failing):
    """Which failing .kt files (own errors) alone make other .kt files drop out of the fuller run: <work>/full/cascade-roots.txt."""
    full, sel = os.path.join(work, "full"), os.path.join(work, "selected-src")
    removed = set(open(os.path.join(full, "removed-kt.txt")).read().split())
    decl = collections.defaultdict(set)
    pat = re.compile(r"^(?:[a-z ]*\s)?(?:class|object|interface|typealias|fun(?: <[^>]*>)?|val|var)\s+(?:[\w.]+\.)?`?(\w+)", re.M)
    for rel in removed:
        for m in pat.finditer(open(os.path.join(sel, rel), errors="replace").read()):
            decl[m.group(1)].add(rel)
    rnd, deps, r = {f: 0 for f in failing}, collections.defaultdict(set), 0
    for line in open(os.path.join(full, "kotlin-rounds.log"), errors="replace"):
        m = re.match(r"== round (\d+)", line) or KOTLIN_ERR.match(line)
        if m and m.re.pattern.startswith("=="):
            r = int(m.group(1)) or 1
        elif m:
            f = os.path.relpath(os.path.abspath(m.group(1)), os.path.join(full, "src"))
            rnd.setdefault(f, r)
            for n in re.findall(r"(?:[Uu]nresolved reference|Symbol not found for|Unresolved name:) '?(\w+)", m.group(3)):
                deps[f] |= decl.get(n, set()) - {f}
    roots_of = {}
    def roots(f, seen=()):
        if f not in roots_of:
            roots_of[f] = {f} if rnd.get(f) == 0 else set()
            for g in deps.get(f, ()):
                if g not in seen: roots_of[f] = roots_of[f] | roots(g, seen + (f,))
        return roots_of[f]
    alone = collections.Counter(next(iter(rs)) for f in rnd if rnd[f] and len(rs := roots(f)) == 1)
    with open(os.path.join(full, "cascade-roots.txt"), "w") as out:
        out.write("# files that drop only because this failing .kt file does (its own errors: errors.tsv)\n")
        out.writelines(f"{n}\t{f}\n" for f, n in alone.most_common())

def report(title, errs, files, wanted, n):
    per, per_r = collections.Counter(e[0] for e in errs), collections.Counter(e[0] for e in errs if e[7])
    print(title)
    print(f"{'part':6} {'errors':>7} {'R':>6} {'.kt':>5} {'.java':>5}  name")
    for p in ORDER:
        if per[p] or files[p, "kt"] or files[p, "java"]:
            print(f"{p:6} {per[p]:7d} {per_r[p]:6d} {files[p, 'kt']:5d} {files[p, 'java']:5d}  {NAMES[p]}")
    seen, fqns = collections.Counter(), {}
    for e in {(e[5], e[1]) for e in errs if e[5] and e[5][:1].isupper() and not e[7]}:
        seen[e[0]] += 1
    for e in errs:
        if e[6] and e[5]: fqns.setdefault(e[5], e[6])
    print("most frequent unresolved class names (files naming them; R fields apart):")
    print("  " + ", ".join(f"{fqns.get(k, k)} {v}" for k, v in seen.most_common(40)))
    for p in (wanted or ORDER):
        shown = [e for e in errs if e[0] == p][:n]
        if shown:
            print(f"--- {p} ({NAMES.get(p, '')}): first {len(shown)} of {per[p]}")
            for part, rel, l, c, msg, *_ in shown:
                print(f"{rel}:{l}{':%d' % c if c else ''} {msg[:240]}")

def main(args):
    n, heap, summary_only, java = 5, "10g", False, False
    if "-n" in args:
        i = args.index("-n"); n = int(args[i + 1]); del args[i:i + 2]
    if "--heap" in args:
        i = args.index("--heap"); heap = args[i + 1]; del args[i:i + 2]
    full = False
    for flag in ("--summary", "--java", "--full"):
        if flag in args:
            args.remove(flag)
            if flag == "--summary": summary_only = True
            elif flag == "--java": java = True
            else: full = True
    if not args:
        print(__doc__); return 2
    work, wanted = os.path.abspath(args[0]), args[1:]
    os.makedirs(work, exist_ok=True)
    log = os.path.join(work, "check.log")
    if not summary_only:
        install(missing_libs())
        compile_tree(work, heap, log)
    text = open(log, encoding="utf-8", errors="replace").read()
    errs = classify(read_errors(log, ERR, lambda m: m.groups()))
    if not errs and "BUILD SUCCESS" not in text:
        print("\n".join(l for l in text.splitlines() if "error" in l.lower())[:6000]); return 1
    with open(os.path.join(work, "errors.tsv"), "w") as f:
        f.writelines(f"{e[0]}\t{e[1]}\t{e[2]}\t{e[3]}\t{e[4]}\n" for e in errs)
    src = os.path.join(ROOT, "src/main/java")
    files = collections.Counter((part_of(os.path.relpath(os.path.join(d, x), src)), x.rsplit(".", 1)[-1])
                                for d, _, fs in os.walk(src) for x in fs)
    stats = os.path.join(work, "stats.txt")
    if os.path.exists(stats):
        secs, peak, h = open(stats).read().split()
        print(f"time {int(secs) // 60} min {int(secs) % 60} s, peak memory {float(peak):.1f} GiB (heap {h})")
    javac = "(java-compile)" in text
    stage = "javac (Kotlin passed)" if javac else "Kotlin, .kt files only (javac runs once Kotlin passes)"
    report(f"{len(errs)} distinct errors, stage: {stage}" + (" - BUILD SUCCESS" if "BUILD SUCCESS" in text else ""),
           errs, files, wanted, n)
    if java and not javac:
        start = time.time()
        jerrs = java_preview(work, heap)
        with open(os.path.join(work, "javac-errors.tsv"), "w") as f:
            f.writelines(f"{e[0]}\t{e[1]}\t{e[2]}\t{e[4]}\n" for e in jerrs)
        print()
        report(f"javac preview of the .java files ({time.time() - start:.0f} s): {len(jerrs)} distinct errors, without the "
               "Kotlin classes (errors naming a class that a .kt file declares are left out)", jerrs, files, wanted, n)
        if full:
            start = time.time()
            ferrs, gone = full_javac(work, heap, {e[1] for e in errs})
            cascade_roots(work, {e[1] for e in errs if e[1].endswith(".kt")})
            with open(os.path.join(work, "full-errors.tsv"), "w") as f:
                f.writelines(f"{e[0]}\t{e[1]}\t{e[2]}\t{e[4]}\t{e[6] or e[5] or ''}\n" for e in ferrs)
            print()
            report(f"fuller javac ({time.time() - start:.0f} s): {len(ferrs)} distinct errors, against the Kotlin classes of all but "
                   f"{gone} .kt files (the failing ones and those that fail without them; errors naming their classes are left "
                   "out)", ferrs, files, wanted, n)
    return 1 if errs or "BUILD SUCCESS" not in text else 0

if __name__ == "__main__":
    sys.exit(main(sys.argv[1:]))
