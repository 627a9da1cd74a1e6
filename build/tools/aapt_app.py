#!/usr/bin/env python3
"""Links the app's resources with Debian's aapt and writes the R classes, for a plain-Maven build.

Usage: aapt_app.py <out dir> <manifest> <app res dirs, ':'-joined> <library res root>... -- \
       <R package> <extra R packages, ':'-joined> <application id>
One aapt run over the app's res (first, so it wins) and every unpacked library's res gives
<out>/resources.ap_ and <out>/r/ (R of the app's packages, final ids); each library package then
gets its own R with the ids of that same run. <out>/test_config.properties tells Robolectric where
the manifest, the resources and R are.
"""
import os, re, subprocess, sys

FW = "/usr/share/android-framework-res/framework-res.apk"

def symbols(path):
    out = {}
    for line in open(path, encoding="utf-8"):
        m = re.match(r"(int(?:\[\])?) (\w+) (\w+) (.*)", line.strip())
        if m: out[(m.group(2), m.group(3))] = (m.group(1), m.group(4))
    return out

def write_r(gen, pkg, entries):
    types = {}
    for (typ, name), (jt, val) in sorted(entries.items()):
        types.setdefault(typ, []).append(f"    public static final {jt} {name} = {val};")
    body = "".join(f"  public static final class {t} {{\n" + "\n".join(l) + "\n  }\n" for t, l in sorted(types.items()))
    d = os.path.join(gen, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "R.java"), "w", encoding="utf-8").write(
        f"/* Written by build/tools/aapt_app.py from aapt's symbols. */\npackage {pkg};\n\npublic final class R {{\n{body}}}\n")

def main(argv):
    sep = argv.index("--")
    out, manifest, app_res, lib_roots = argv[0], argv[1], argv[2].split(":"), argv[3:sep]
    rpkg, extra, appid = argv[sep + 1], argv[sep + 2], argv[sep + 3]
    libs = []
    for root in lib_roots:
        for name in sorted(os.listdir(root)):
            d = os.path.join(root, name)
            if os.path.isdir(os.path.join(d, "res")) or os.path.exists(os.path.join(d, "R.txt")):
                libs.append(d)
    gen, assets = os.path.join(out, "r"), os.path.join(out, "assets")
    os.makedirs(gen, exist_ok=True)
    os.makedirs(assets, exist_ok=True)
    for d in [os.path.join(os.path.dirname(manifest), "assets")] + [os.path.join(l, "assets") for l in libs]:
        if os.path.isdir(d):
            subprocess.run(["cp", "-r", d + "/.", assets], check=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest, "-I", FW,
           "-F", os.path.join(out, "resources.ap_"), "-J", gen, "-A", assets, "--output-text-symbols", out,
           "--custom-package", rpkg, "--rename-manifest-package", appid]
    if extra: cmd += ["--extra-packages", extra]
    for r in app_res + [os.path.join(l, "res") for l in libs if os.path.isdir(os.path.join(l, "res"))]:
        if os.path.isdir(r): cmd += ["-S", r]
    res = subprocess.run(cmd, capture_output=True, text=True)
    if res.returncode != 0:
        sys.stderr.write(res.stderr)
        sys.exit(res.returncode)
    allsyms = symbols(os.path.join(out, "R.txt"))
    own = {rpkg, *extra.split(":")}
    per_pkg = {}
    for l in libs:
        pkg = open(os.path.join(l, "package")).read().strip()
        rtxt = os.path.join(l, "R.txt")
        if not pkg or pkg in own or not os.path.exists(rtxt): continue
        entries = per_pkg.setdefault(pkg, {})
        for key, (jt, val) in symbols(rtxt).items():
            # a resource that aapt 1 can't link (API > 29 only) keeps its name with no resource
            entries[key] = allsyms.get(key) or (jt, "{ }" if jt == "int[]" else val if key[0] == "styleable" else "0")
    for pkg, entries in per_pkg.items():
        write_r(gen, pkg, entries)
    open(os.path.join(out, "test_config.properties"), "w").write(
        f"android_merged_manifest={os.path.abspath(manifest)}\n"
        f"android_resource_apk={os.path.abspath(os.path.join(out, 'resources.ap_'))}\n"
        f"android_custom_package={rpkg}\n")

if __name__ == "__main__":
    main(sys.argv[1:])
