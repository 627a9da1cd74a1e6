#!/usr/bin/env python3
"""Compiles the selected sources of build/app in a folder of its own and sums up the errors.

Usage: check.py <work dir> [path prefix ...] [-n N]
Runs `mvn -o -f build/app/pom.xml compile -Dapp.target=<work dir>` (the libraries must be installed:
`mvn -pl build/libs,build/test-libs,build/sdk-libs,build/protobuf-shaded,stubs/backend -am install`), then prints the number of distinct errors per
area and the first N (default 40) errors whose file starts with one of the prefixes (paths below
src/main/java). Kotlin reports first; javac's errors show once Kotlin passes.
"""
import collections, os, re, subprocess, sys

def main(args):
    n = 40
    if "-n" in args:
        i = args.index("-n"); n = int(args[i + 1]); del args[i:i + 2]
    work, prefixes = os.path.abspath(args[0]), args[1:]
    root = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
    log = os.path.join(work, "check.log")
    os.makedirs(work, exist_ok=True)
    with open(log, "w") as f:
        subprocess.run(["mvn", "-o", "-B", "-f", os.path.join(root, "build/app/pom.xml"), "compile",
                        "-Dapp.target=" + work], stdout=f, stderr=subprocess.STDOUT)
    text = open(log, encoding="utf-8", errors="replace").read()
    errs = sorted(set(re.findall(r"\[ERROR\] (?:file://)?(\S+?selected-src/\S+?):\[?(\d+)[,:](\d+)\]? (.*)", text)))
    if not errs and "BUILD FAILURE" in text:
        print("\n".join(l for l in text.splitlines() if "ERROR" in l)[:4000]); return 1
    areas = collections.Counter()
    for f, *_ in errs:
        rel = f.split("selected-src/")[1]
        parts = rel.split("/")
        areas["/".join(parts[:4] if parts[0] == "ca" else parts[:3])] += 1
    print(f"{len(errs)} errors" + (" (javac)" if "maven-compiler-plugin" in text and "kotlin" not in text.split("BUILD")[0][-2000:] else ""))
    for a, c in areas.most_common(): print(f"{c:6d} {a}")
    shown = [e for e in errs if not prefixes or any(e[0].split("selected-src/")[1].startswith(p) for p in prefixes)]
    for f, l, c, m in shown[:n]:
        print(f"{f.split('selected-src/')[1]}:{l}:{c} {m}")
    return 1 if errs else 0

if __name__ == "__main__":
    sys.exit(main(sys.argv[1:]))
