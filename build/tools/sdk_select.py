#!/usr/bin/env python3
"""Which SDK files build/app leaves out: the fixpoint of the whole-tree check.

Usage: sdk_select.py <work dir> [--heap 8g] [--exact]
Needs a finished `sdk_check.py <work dir> --java --full` (its full/src is the tree less the .kt files that fail,
full/kotlin-classes their classes, full/javac.log javac's first run). Then, until javac passes: every .java file
with an error of its own is taken out with the files that name a class it declares (by import, full name or in its
package), Kotlin is compiled again without them (taking out the .kt files that now fail, until it passes), and
javac runs again (--exact: only the files with errors of their own are taken out each round, which takes a round per
link of each chain, but leaves in any file that a name only seemed to tie to one taken out). Writes build/app/sdk-left-out.txt: per file a "# reason" line (its first error, or the left-out
file it needs) and its path, which build/app/pom.xml reads as the Ant includesfile of a delete. Only SDK files may
be left out: a failing file of the app, the form library or stubs/android stops it (but ZoomSessionActivity.kt,
the app's use of the SDK's public API). The work dir serves one run: its full/src is changed. SDK_LEFT_OUT=<file>
writes the list there instead.
"""
import collections, os, re, subprocess, sys, time
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import sdk_check as chk

APP_USES_SDK = {"ca/qualalor/oncallhealthandroid/appointments/ZoomSessionActivity.kt"}
TYPE = re.compile(r"^(?:[a-z]+\s+)*(?:class|interface|enum|@interface|object|typealias|record)\s+`?([A-Z]\w*)", re.M)

class Index:
    """Per source file: package, imports (exact and wildcard) and the capitalized words of its code."""
    def __init__(self, src):
        self.files = {}
        for d, _, fs in os.walk(src):
            for f in fs:
                if f.endswith((".java", ".kt")):
                    rel = os.path.relpath(os.path.join(d, f), src)
                    text = chk.strip_code(open(os.path.join(d, f), encoding="utf-8", errors="replace").read())
                    pkg = re.search(r"^\s*package\s+([\w.`]+)", text, re.M)
                    imports = re.findall(r"^\s*import\s+(?:static\s+)?([\w.`]+(?:\.\*)?)", text, re.M)
                    self.files[rel] = (pkg.group(1).replace("`", "") if pkg else "", [i.replace("`", "") for i in imports],
                                       set(re.findall(r"\b[A-Z]\w*", text)), text)

    def declared(self, rel):
        pkg, _, _, text = self.files[rel]
        top = "".join(l for l in text.splitlines(True) if not l.startswith((" ", "\t")))  # top-level lines
        names = set(TYPE.findall(top)) | ({os.path.basename(rel).split(".")[0]} if rel.endswith(".java") else set())
        return pkg, names

    def dependents(self, removed):
        """The files that name a class that the removed files declare: {file: removed file it needs}."""
        wanted = collections.defaultdict(dict)  # name -> {package: removed file}
        for rel in removed:
            pkg, names = self.declared(rel)
            for n in names: wanted[n][pkg] = rel
        out = {}
        for rel, (pkg, imports, words, text) in self.files.items():
            if rel in removed: continue
            for n in words & wanted.keys():
                pkgs = wanted[n]
                hit = pkgs.get(pkg) or next((pkgs[i.rsplit(".", 1)[0]] for i in imports if i.rsplit(".", 1)[0] in pkgs
                                             and i.rsplit(".", 1)[1] in (n, "*")), None) \
                    or next((pkgs[p] for p in pkgs if p and p + "." + n in text), None)  # full name, also in an import
                if hit and not (pkg != next(p for p in pkgs if pkgs[p] == hit) and self.shadowed(imports, n, pkgs)):
                    out[rel] = hit
                    break
        return out

    @staticmethod
    def shadowed(imports, n, pkgs):
        """The file imports another class of that name by its full name."""
        return any(i.endswith("." + n) and i[:-len(n) - 1] not in pkgs for i in imports)

def closure(index, roots):
    """roots {file: reason} with every file that needs one of them, transitively."""
    out, new = dict(roots), dict(roots)
    while new:
        deps = index.dependents(set(out))
        new = {f: "needs " + r for f, r in deps.items() if f not in out}
        out.update(new)
    return out

def first_errors(errs):
    """{source file: its first error} from read_errors output (an R source's path starts with ../)."""
    out = {}
    for (rel, line, col, msg), (path, symbol, _) in sorted(errs.items(), key=lambda kv: (kv[0][0], kv[0][1])):
        r = rel if "/full/src/" in path else "../" + rel
        out.setdefault(r, f"line {line}: {msg}" + (f" ({symbol})" if symbol else ""))
    return out

def kotlin_rounds(work, heap, src, kout, left):
    """Kotlin over src until it passes, taking out the .kt files that fail (recorded in left)."""
    while True:
        t = time.time()
        res = chk.kotlin_compile(work, heap, src, kout)
        text = res.stdout + res.stderr
        bad = {}
        for m in chk.KOTLIN_ERR.finditer(text):
            bad.setdefault(os.path.relpath(os.path.abspath(m.group(1)), src), f"line {m.group(2)}: {m.group(3)}")
        print(f"kotlin: {len(bad)} files fail ({time.time() - t:.0f} s)", flush=True)
        if not bad:
            if res.returncode: sys.exit(text[-3000:])
            return
        for rel, why in bad.items():
            os.remove(os.path.join(src, rel))
            left[rel] = "needs a left-out file: " + why

def main(args):
    heap, exact = "8g", "--exact" in args
    if exact: args.remove("--exact")
    if "--heap" in args:
        i = args.index("--heap"); heap = args[i + 1]; del args[i:i + 2]
    work = os.path.abspath(args[0])
    full = os.path.join(work, "full")
    src, rdir, kout = os.path.join(full, "src"), os.path.join(work, "res/r"), os.path.join(full, "kotlin-classes")
    cp = open(os.path.join(work, "classpath.txt")).read().strip()
    sel = os.path.join(work, "selected-src")
    used = os.path.join(full, "selection-started")
    if os.path.exists(used): sys.exit(f"{work} was used by an earlier run (its full/src is changed): run the check again")
    open(used, "w").close()
    kt_errs = {}
    for line in open(os.path.join(work, "errors.tsv")):
        p = line.rstrip("\n").split("\t")
        kt_errs.setdefault(p[1], f"line {p[2]}: {p[4]}")
    dropped = {}  # the first error of a .kt file that failed only once others were gone
    for m in chk.KOTLIN_ERR.finditer(open(os.path.join(full, "kotlin-rounds.log"), errors="replace").read()):
        dropped.setdefault(os.path.relpath(os.path.abspath(m.group(1)), src), f"line {m.group(2)}: {m.group(3)}")
    left = {rel: kt_errs.get(rel) or "needs a left-out .kt file: " + dropped.get(rel, "")
            for rel in open(os.path.join(full, "removed-kt.txt")).read().split()}
    log = os.path.join(full, "javac.log")
    while True:
        errs = chk.read_errors(log, chk.JAVAC, lambda m: (m.group(1), m.group(2), m.group(3), "0", m.group(4)))
        own = first_errors(errs)
        print(f"javac: {len(own)} files with errors", flush=True)
        if not own:
            if "error" in open(log).read(): sys.exit(open(log).read()[-3000:])
            break
        outside = [f for f in own if f.startswith("..")]
        if outside: sys.exit("errors outside the sources: " + ", ".join(outside[:5]))
        gone = own if exact else closure(Index(src), own)
        print(f"  taking out {len(gone)} files ({len(gone) - len(own)} that name their classes)", flush=True)
        for rel, why in gone.items():
            os.remove(os.path.join(src, rel))
            left[rel] = why
        kotlin_rounds(work, heap, src, kout, left)
        t = time.time()
        chk.run_javac(full, (src, rdir), cp + ":" + kout, heap)
        print(f"  javac ran ({time.time() - t:.0f} s)", flush=True)
    kept_out = [r for r in left if chk.part_of(r) in ("app", "other") and r not in APP_USES_SDK]
    if kept_out: sys.exit("files of the app, the form library or the stand-ins fail: " + ", ".join(sorted(kept_out)[:10]))
    out = os.environ.get("SDK_LEFT_OUT") or os.path.join(chk.ROOT, "build/app/sdk-left-out.txt")
    with open(out, "w") as f:
        f.write("# SDK sources that build/app leaves out (build/tools/sdk_select.py): each file's first error, or the\n"
                "# left-out file whose class it names. The Ant includesfile of a delete: the lines with # match no file.\n")
        for rel in sorted(left):
            if os.path.exists(os.path.join(sel, rel)):
                f.write(f"# {left[rel][:300]}\n{rel}\n")
    print(f"{len(left)} files left out: {out}")

if __name__ == "__main__":
    main(sys.argv[1:])
